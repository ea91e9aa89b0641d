package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body's "error" key: the server's error code (INVALID_TOKEN, INVALID_RECIPIENT_ID, ...) and
 * its message; either may be absent.
 */
@Keep
data class ErrorResponse(
    @SerializedName(value = "code")
    val code: String?,
    @SerializedName(value = "message")
    val message: String?
)
