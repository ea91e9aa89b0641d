/*
 * Binds a card's props to a click callback as a no-argument function, so the card can fire the
 * callback without handling the notification itself.
 */
package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardProps

internal class NotificationCardClickAction(
    private val onCardClick: (AllNotificationResponseData) -> Unit,
    private val props: NotificationCardProps
) : () -> Unit {
    override fun invoke() {
        // When the props carry no notification, the click does nothing.
        props.notification?.let {
            onCardClick.invoke(it)
        }
    }
}
