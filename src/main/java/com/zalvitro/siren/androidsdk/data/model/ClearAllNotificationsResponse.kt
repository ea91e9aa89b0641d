/*
 * Clear-all reply model; unlike the error, the DataStatus under "data" is declared non-null.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClearAllNotificationsResponse(
    @SerializedName(value = "data")
    val clearAllNotificationsResponse: DataStatus,
    @SerializedName(value = "error")
    val error: ErrorResponse?
)
