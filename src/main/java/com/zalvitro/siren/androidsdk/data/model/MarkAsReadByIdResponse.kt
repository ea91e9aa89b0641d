/*
 * Gson body of the mark-one-as-read call: the marked id's "data" or "error", each possibly null.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarkAsReadByIdResponse(
    @SerializedName(value = "data")
    val markAsReadByIdResponse: MarkAsReadByIdResponseData?,
    @SerializedName(value = "error")
    val error: ErrorResponse?
)
