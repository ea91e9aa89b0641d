/*
 * Adapts an error-only callback to the mark-as-viewed result callback by forwarding the received
 * JSON with no response data and the error flag set.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import org.json.JSONObject

internal class MarkNotificationsAsViewedInnerAuthStatusHandler(
    private val callback: (MarkAsViewedResponseData?, json: JSONObject?, isError: Boolean) -> Unit
): (JSONObject?) -> Unit {

    override fun invoke(jsonError: JSONObject?) {
        if (jsonError.toString().isNotEmpty()) {
            callback.invoke(null, jsonError, true)
        }
    }
}
