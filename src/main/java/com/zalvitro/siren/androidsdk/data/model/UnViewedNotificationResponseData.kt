package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How many notifications arrived since the recipient last viewed the inbox.
 */
@Keep
data class UnViewedNotificationResponseData(
    @SerializedName(value = "unviewedCount")
    val unviewedCount: Int
)
