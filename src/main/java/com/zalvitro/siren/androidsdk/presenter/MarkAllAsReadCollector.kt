/*
 * Collects mark-all-as-read state emissions and forwards each one to the callback, either as a
 * success status or as an error JSON object.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.data.state.MarkAllAsReadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MarkAllAsReadCollector(private val callback: (status: DataStatus?, error: JSONObject?, isError: Boolean) -> Unit) : FlowCollector<MarkAllAsReadState?> {

    override suspend fun emit(value: MarkAllAsReadState?) {
        // A null value, or a state that carries neither an error nor a response, produces no
        // callback at all.
        if(value?.errorResponse == null){
            value?.markAllAsReadResponse?.let { status ->
                withContext(Dispatchers.Main) {
                    markAllAsReadSuccess(callback, status)
                }
            }
        }else{
            callback(null, value.errorResponse, true)
        }
    }
}
