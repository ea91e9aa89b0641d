/*
 * Invokes the callback with the given response, a null error and isError false, on the caller's
 * thread.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import org.json.JSONObject

internal fun markAllAsReadSuccess(
    callback: (response: DataStatus?, errorResponse: JSONObject?, isError: Boolean) -> Unit,
    response: DataStatus,
) {
    callback.invoke(response, null, false)
}
