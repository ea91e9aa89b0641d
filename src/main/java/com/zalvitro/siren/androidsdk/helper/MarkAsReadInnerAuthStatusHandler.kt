/*
 * Adapts an error-only callback to the mark-as-read result callback by passing the JSON on with
 * null data and the error flag set.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import org.json.JSONObject

internal class MarkAsReadInnerAuthStatusHandler(
    private val callback: (MarkAsReadByIdResponseData?, json: JSONObject?, isError: Boolean) -> Unit
): (JSONObject?) -> Unit {

    override fun invoke(jsonError: JSONObject?) {
        if (jsonError.toString().isNotEmpty()) {
            callback.invoke(null, jsonError, true)
        }
    }
}
