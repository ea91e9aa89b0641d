/*
 * Gson-parsed authentication reply: an optional Data status under "data" and an optional error.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticationResponse(
    @SerializedName(value = "data")
    val responseData: Data?,
    @SerializedName(value = "error")
    val error: ErrorResponse?
)
