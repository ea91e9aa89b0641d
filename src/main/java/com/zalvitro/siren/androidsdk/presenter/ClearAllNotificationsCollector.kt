/*
 * Turns each emitted clear-all state into at most one callback. An error response is reported with
 * isError true. Otherwise a present DataStatus is delivered with isError false.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.data.state.ClearAllNotificationsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class ClearAllNotificationsCollector(
    private val callback: (response: DataStatus?, errorResponse: JSONObject?, isError: Boolean) -> Unit,
) : FlowCollector<ClearAllNotificationsState?> {

    override suspend fun emit(clearAllNotificationsState: ClearAllNotificationsState?) {
        // The error check comes first, so a state that carries both fields is treated as an error.
        // A null state, or one with neither field set, produces no callback. The error branch runs
        // in the collecting coroutine's context.
        if (clearAllNotificationsState?.errorResponse != null) {
            callback.invoke(null, clearAllNotificationsState.errorResponse, true)
        } else {
            clearAllNotificationsState?.clearAllNotificationsResponse?.let {
                withContext(Dispatchers.Main) {
                    callback.invoke(it, null, false)
                }
            }
        }
    }
}
