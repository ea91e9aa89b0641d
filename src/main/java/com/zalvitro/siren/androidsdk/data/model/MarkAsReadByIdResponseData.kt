package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The id of the notification marked as read; null or empty when the server sent none.
 */
@Keep
data class MarkAsReadByIdResponseData(
    @SerializedName(value = "id")
    val id: String?
)
