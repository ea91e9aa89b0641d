/*
 * A fetch outcome for its collector; SirenSDKCore sets only errorResponse when the token check
 * failed.
 */
package com.zalvitro.siren.androidsdk.data.state

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import org.json.JSONObject

class AllNotificationState(
    var errorResponse: JSONObject? = null,
    var allNotificationResponse: List<AllNotificationResponseData>? = null
)
