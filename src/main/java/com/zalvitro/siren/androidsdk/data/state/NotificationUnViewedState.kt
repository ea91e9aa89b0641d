/*
 * Mutable holder pairing an error JSON body with a parsed unviewed-notification response; both
 * start null.
 */
package com.zalvitro.siren.androidsdk.data.state

import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponseData
import org.json.JSONObject

class NotificationUnViewedState(
    var errorResponse: JSONObject? = null,
    var notificationUnViewedResponse: UnViewedNotificationResponseData? = null
)
