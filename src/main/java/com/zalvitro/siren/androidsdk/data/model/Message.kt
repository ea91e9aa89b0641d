package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The text of a notification. subHeader and avatar may be absent; body is non-null here, though
 * Gson leaves it null when the key is missing.
 */
@Keep
data class Message(
    @SerializedName(value = "header")
    val header: String?,
    @SerializedName(value = "subHeader")
    val subHeader: String?,
    @SerializedName(value = "body")
    val body: String,
    @SerializedName(value = "avatar")
    val avatar: Avatar?
)
