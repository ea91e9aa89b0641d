/*
 * Adapts a delete callback into a () -> Unit that forwards each call unchanged.
 */
package com.zalvitro.siren.androidsdk.helper

internal class NotificationCardDeleteAction(
    private val deleteNotificationCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        deleteNotificationCallback()
    }
}
