/*
 * Collects mark-as-viewed states and reports them through a three-argument callback, with exactly
 * one of the data or the error set on each reported emission.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import com.zalvitro.siren.androidsdk.data.state.MarkAsViewedViewedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MarkAsViewedCollector(private val callback: (status: MarkAsViewedResponseData?, error: JSONObject?, isError: Boolean) -> Unit) : FlowCollector<MarkAsViewedViewedState?> {

    override suspend fun emit(value: MarkAsViewedViewedState?) {
        if(value?.errorResponse == null){
            value?.markAsViewedResponse?.let { status ->
                withContext(Dispatchers.Main) {
                    callback(status, null, false)
                }
            }
        }else{
            callback(null, value.errorResponse, true)
        }
    }
}
