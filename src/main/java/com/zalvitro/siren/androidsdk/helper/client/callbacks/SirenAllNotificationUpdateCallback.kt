package com.zalvitro.siren.androidsdk.helper.client.callbacks

import com.zalvitro.siren.androidsdk.data.model.DataStatus
import org.json.JSONObject

/**
 * Result of an update of all notifications, delivered on the main thread; the status may be null.
 */
interface SirenAllNotificationUpdateCallback {
    /**
     * dataStatus is the server's "data" object and may be null even when no error came.
     */
    fun onSuccess(dataStatus: DataStatus?)
    fun onError(jsonObject: JSONObject)
}
