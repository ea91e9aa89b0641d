package com.zalvitro.siren.androidsdk.helper.client

import androidx.compose.ui.graphics.Color

/**
 * The colours of one theme mode. NotificationCard reads primary, date, timerIcon and deleteIcon
 * with !!, so those must be set.
 */
data class ThemeColors(
    val primary: Color? = null,
    val text: Color? = null,
    val neutral: Color? = null,
    val border: Color? = null,
    val highlightedNotification: Color? = null,
    val date: Color? = null,
    val deleteIcon: Color? = null,
    val timerIcon: Color? = null,
    val clearAllIcon: Color? = null,
    val infiniteLoader: Color? = null
)
