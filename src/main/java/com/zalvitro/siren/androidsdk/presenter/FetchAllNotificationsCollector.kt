/*
 * Delivers each fetched notification list to a callback on the main dispatcher, for both errors
 * and successes.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.state.AllNotificationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class FetchAllNotificationsCollector(
    private val callback: (response: List<AllNotificationResponseData>?, errorResponse: JSONObject?, isError: Boolean) -> Unit,
) : FlowCollector<AllNotificationState?> {

    override suspend fun emit(allNotificationState: AllNotificationState?) {
        if (allNotificationState?.errorResponse != null) {
            withContext(Dispatchers.Main) {
                // Errors pass an empty list rather than null, so the list parameter is never null
                // in this branch.
                callback.invoke(emptyList(), allNotificationState.errorResponse, true)
            }
        } else {
            // A null state, or a null list with no error, emits nothing.
            allNotificationState?.allNotificationResponse?.let {
                withContext(Dispatchers.Main) {
                    callback.invoke(it, null, false)
                }
            }
        }
    }
}
