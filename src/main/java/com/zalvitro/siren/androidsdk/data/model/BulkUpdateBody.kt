/*
 * Bulk update payload: a nullable until string and a nullable BulkUpdateType operation.
 */
package com.zalvitro.siren.androidsdk.data.model

import androidx.annotation.Keep
import com.zalvitro.siren.androidsdk.utils.constants.BulkUpdateType

@Keep
data class BulkUpdateBody(
    val until: String?,
    val operation: BulkUpdateType?
)
