/*
 * Wraps a card style as a (Modifier) -> Modifier function that paints the style's background color
 * onto the modifier it receives.
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import com.zalvitro.siren.androidsdk.helper.client.CombinedNotificationCardThemeProps

internal class NotificationCardBackgroundModifier(
    private val notificationCardStyle: CombinedNotificationCardThemeProps?
) : (Modifier) -> Modifier {
    /**
     * Both the style and its background must be non-null here, or the !! throws
     * NullPointerException when the function is invoked.
     */
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.background(notificationCardStyle?.background!!)
    }
}
