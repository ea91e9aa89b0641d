/*
 * Non-null status string, the data of clear and delete replies.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep

@Keep
data class DataStatus(
    val status: String
)
