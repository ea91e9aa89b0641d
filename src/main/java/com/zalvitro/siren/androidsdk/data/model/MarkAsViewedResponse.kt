/*
 * Gson body of the mark-as-viewed call: its "data" timestamp or "error", each possibly null.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarkAsViewedResponse(
    @SerializedName(value = "data")
    val markAsViewedResponse: MarkAsViewedResponseData?,
    @SerializedName(value = "error")
    val error: ErrorResponse?
)
