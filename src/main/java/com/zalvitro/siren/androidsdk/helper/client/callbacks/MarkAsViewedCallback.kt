package com.zalvitro.siren.androidsdk.helper.client.callbacks

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import org.json.JSONObject

/**
 * Result of marking the inbox as viewed, delivered on the main thread.
 */
interface MarkAsViewedCallback {
    /**
     * lastViewedAt is the server's recorded time and may be null.
     */
    fun onSuccess(responseData: MarkAsViewedResponseData)
    fun onError(jsonObject: JSONObject)
}
