package com.zalvitro.siren.androidsdk.helper.client.callbacks

import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import org.json.JSONObject

/**
 * Result of marking one notification as read, delivered on the main thread.
 */
interface MarkAsReadByIdCallback {
    /**
     * responseData.id may be null or empty when the server sent no id.
     */
    fun onSuccess(responseData: MarkAsReadByIdResponseData)
    fun onError(jsonObject: JSONObject)
}
