/*
 * Forwards each unviewed-count state to a callback. It reports the error response when one is
 * present, and otherwise the count data.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponseData
import com.zalvitro.siren.androidsdk.data.state.NotificationUnViewedState
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class FetchUnViewedNotificationsCountCollector(
    private val callback: (response: UnViewedNotificationResponseData?, errorResponse: JSONObject?, isError: Boolean) -> Unit,
) : FlowCollector<NotificationUnViewedState?> {

    /**
     * No dispatcher switch happens here, so both branches run in whatever context collects the
     * flow. A null state triggers nothing.
     */
    override suspend fun emit(notificationUnViewedState: NotificationUnViewedState?) {
        if (notificationUnViewedState?.errorResponse != null) {
            callback.invoke(null, notificationUnViewedState.errorResponse, true)
        } else {
            notificationUnViewedState?.notificationUnViewedResponse?.let {
                callback.invoke(it, null, false)
            }
        }
    }
}
