/*
 * Gson model for one notification entry: creation time, ids and the read flag, with the message
 * body held in a Message object.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllNotificationResponseData(
    @SerializedName(value = "createdAt")
    val createdAt: String,
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "isRead")
    val isRead: Boolean,
    @SerializedName(value = "message")
    val message: Message,
    @SerializedName(value = "requestId")
    val requestId: String
)
