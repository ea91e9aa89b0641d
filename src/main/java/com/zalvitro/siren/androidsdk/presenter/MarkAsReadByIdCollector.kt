/*
 * Turns each mark-as-read-by-id state emitted by a flow into one callback call: the response data
 * on success, or the error JSON with isError true on failure.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import com.zalvitro.siren.androidsdk.data.state.MarkAsReadByIdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MarkAsReadByIdCollector(private val callback: (data: MarkAsReadByIdResponseData?, error: JSONObject?, isError: Boolean) -> Unit) : FlowCollector<MarkAsReadByIdState?> {

    override suspend fun emit(value: MarkAsReadByIdState?) {
        // The error check comes first, so a state holding both an error and a response reports
        // only the error.
        if(value?.errorResponse == null){
            value?.markAsReadByIdResponse?.let { data ->
                withContext(Dispatchers.Main) {
                    callback(data, null, false)
                }
            }
        }else{
            callback(null, value.errorResponse, true)
        }
    }
}
