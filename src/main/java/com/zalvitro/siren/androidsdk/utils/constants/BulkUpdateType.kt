package com.zalvitro.siren.androidsdk.utils.constants

/**
 * Represents the type of bulk update operation that can be performed
 * on a collection of notifications.
 *
 * Supported types:
 * - [MARK_AS_READ]: Marks the notifications as read.
 * - [MARK_AS_DELETED]: Marks the notifications as deleted.
 */
enum class BulkUpdateType {
    /**
     * Only two bulk operations exist; adding one means handling it wherever this enum is matched.
     */
    MARK_AS_READ,
    MARK_AS_DELETED
}
