/*
 * Delivers the result of marking notifications as viewed on the main thread. An error with a JSON
 * body goes to onError. A non-null response is emitted to the core's mark-as-viewed state and then
 * handed to onSuccess.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsViewedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class MarkNotificationsAsViewedHandler(
    private val callback: MarkAsViewedCallback,
    private val core: SirenSDKCore
): (MarkAsViewedResponseData?, JSONObject?, Boolean) -> Unit {

    override fun invoke(responseData: MarkAsViewedResponseData?, jsonObject: JSONObject?, isError: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // If the error flag is set but the JSON is null, handling continues to the response
            // check.
            if (isError && jsonObject != null) {
                callback.onError(jsonObject)
                return@launch
            }
            // When there is no error and no data, nothing is emitted or reported.
            val unwrappedResponse = responseData ?: return@launch
            core.markAsViewedState.emit(unwrappedResponse)
            callback.onSuccess(unwrappedResponse)
        }
    }
}
