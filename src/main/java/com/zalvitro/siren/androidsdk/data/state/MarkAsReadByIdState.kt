/*
 * Outcome of marking one as read: the error JSON or the marked id, both null by default.
 */
package com.zalvitro.siren.androidsdk.data.state

import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import org.json.JSONObject

class MarkAsReadByIdState(
    var errorResponse: JSONObject? = null,
    var markAsReadByIdResponse: MarkAsReadByIdResponseData? = null
)
