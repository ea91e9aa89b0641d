/*
 * Gson model wrapping a single nullable status string under "status".
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName(value = "status")
    val status: String?
)
