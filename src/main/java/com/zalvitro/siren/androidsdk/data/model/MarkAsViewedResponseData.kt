package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The time the server recorded as the recipient's last view of the inbox.
 */
@Keep
data class MarkAsViewedResponseData(
    @SerializedName(value = "lastViewedAt")
    val lastViewedAt: String?
)
