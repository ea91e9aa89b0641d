/*
 * Outcome of clearing all; after a failed token check, only errorResponse is set.
 */
package com.zalvitro.siren.androidsdk.data.state

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import org.json.JSONObject

class ClearAllNotificationsState(
    var errorResponse: JSONObject? = null,
    var clearAllNotificationsResponse: DataStatus? = null
)
