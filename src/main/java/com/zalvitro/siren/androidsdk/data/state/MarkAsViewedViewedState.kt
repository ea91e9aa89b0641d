/*
 * Outcome of marking the inbox viewed: the error JSON or the viewed time, both null by default.
 */
package com.zalvitro.siren.androidsdk.data.state

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import org.json.JSONObject

class MarkAsViewedViewedState(
    var errorResponse: JSONObject? = null,
    var markAsViewedResponse: MarkAsViewedResponseData? = null
)
