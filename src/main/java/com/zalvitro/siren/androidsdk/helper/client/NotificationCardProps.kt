package com.zalvitro.siren.androidsdk.helper.client

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData

/**
 * What one NotificationCard shows: the notification and the card's options.
 */
data class NotificationCardProps(
    val notification: AllNotificationResponseData? = null,
    val cardProps: CardProps? = null
)

/** Options of a card; hideAvatar true leaves an empty slot where the avatar would be. */
data class CardProps(
    val hideAvatar: Boolean? = null
)
