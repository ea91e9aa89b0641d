/*
 * Adapts an error-only callback to the read-by-date result callback by forwarding the JSON with
 * null data and the error flag set.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import org.json.JSONObject

internal class MarkNotificationsAsReadByDateInnerAuthStatusHandler(
    private val callback: (DataStatus?, json: JSONObject?, isError: Boolean) -> Unit
): (JSONObject?) -> Unit {

    override fun invoke(jsonError: JSONObject?) {
        if (jsonError.toString().isNotEmpty()) {
            callback.invoke(null, jsonError, true)
        }
    }
}
