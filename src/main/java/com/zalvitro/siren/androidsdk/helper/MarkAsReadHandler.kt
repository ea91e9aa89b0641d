/*
 * Delivers the result of marking one notification as read. The work is launched on the main
 * thread. An error with a JSON body goes to onError. A response with a non-empty id is emitted to
 * the core's shared read-by-id state and then passed to onSuccess.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsReadByIdCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class MarkAsReadHandler(
    private val callback: MarkAsReadByIdCallback,
    private val core: SirenSDKCore
): (MarkAsReadByIdResponseData?, JSONObject?, Boolean) -> Unit {

    override fun invoke(responseData: MarkAsReadByIdResponseData?, jsonObject: JSONObject?, isError: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // If the error flag is set but the JSON is null, the error is not reported here and
            // handling falls through to the response data.
            if (isError && jsonObject != null) {
                callback.onError(jsonObject)
                return@launch
            }
            val unwrappedResponse = responseData ?: return@launch
            val id = unwrappedResponse.id
            // A null response, or one with a null or empty id, emits nothing and calls no
            // callback.
            if (!id.isNullOrEmpty()) {
                core.markAsReadByIdState.emit(id)
                callback.onSuccess(unwrappedResponse)
            }
        }
    }
}
