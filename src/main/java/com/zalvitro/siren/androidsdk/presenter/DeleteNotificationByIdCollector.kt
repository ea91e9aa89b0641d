/*
 * Relays each delete-by-id state to a callback. A success is tagged with the notification id
 * captured at construction, so the caller can tell which deletion finished.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.data.state.DeleteNotificationByIdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class DeleteNotificationByIdCollector(
    private val callback: (response: DataStatus?, notificationId: String?, errorResponse: JSONObject?, isError: Boolean) -> Unit,
    private val notificationId: String,
) : FlowCollector<DeleteNotificationByIdState?> {

    override suspend fun emit(deleteNotificationByIdState: DeleteNotificationByIdState?) {
        // On error, the id argument passed is null rather than the captured id. A null state, or a
        // missing deleteStatus without an error, invokes nothing.
        if (deleteNotificationByIdState?.errorResponse != null) {
            callback.invoke(null, null, deleteNotificationByIdState.errorResponse, true)
        } else {
            deleteNotificationByIdState?.deleteStatus?.let {
                withContext(Dispatchers.Main) {
                    // Only the success callback is switched onto the main dispatcher.
                    callback.invoke(it, notificationId, null, false)
                }
            }
        }
    }
}
