/*
 * Gson model with two nullable strings, an image URL and an action URL.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Avatar(
    @SerializedName(value = "actionUrl")
    val actionUrl: String?,
    @SerializedName(value = "imageUrl")
    val imageUrl: String?
)
