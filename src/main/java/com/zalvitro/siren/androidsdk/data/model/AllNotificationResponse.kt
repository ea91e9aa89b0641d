/*
 * Notification list reply parsed by Gson; both the "data" list and the "error" object are
 * nullable.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllNotificationResponse(
    @SerializedName(value = "data")
    val allNotificationResponse: List<AllNotificationResponseData>?,
    @SerializedName(value = "error")
    val error: ErrorResponse?
)
