/*
 * Reports the result of marking notifications as read up to a date. On the main thread, an error
 * with a JSON body goes to onError. Otherwise a cut-off date is emitted to the core's
 * mark-all-as-read state, and then onSuccess receives the response, which may be null.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.helper.client.callbacks.SirenAllNotificationUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class MarkNotificationsAsReadByDateHandler(
    private val callback: SirenAllNotificationUpdateCallback,
    private val untilDate: String?,
    private val core: SirenSDKCore
): (DataStatus?, JSONObject?, Boolean) -> Unit {

    override fun invoke(responseData: DataStatus?, jsonObject: JSONObject?, isError: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // If the error flag is set but the JSON is null, the result is still reported as a
            // success.
            if (isError && jsonObject != null) {
                callback.onError(jsonObject)
            } else {
                // untilDate is fixed when the handler is built, so every invocation of one
                // instance takes the same branch.
                if (untilDate != null) {
                    core.markAllAsReadState.emit(untilDate)
                    callback.onSuccess(responseData)
                } else {
                    // Without an explicit date, the current start date is used
                    val startDate = core.startDateState
                    // The emission comes before onSuccess, so the shared state is updated before
                    // the caller hears of success.
                    core.markAllAsReadState.emit(startDate)
                    callback.onSuccess(responseData)
                }
            }
        }
    }
}
