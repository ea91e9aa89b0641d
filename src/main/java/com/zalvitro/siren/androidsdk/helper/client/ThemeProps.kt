package com.zalvitro.siren.androidsdk.helper.client

import androidx.compose.ui.graphics.Color

/** Colours of the unviewed-count badge. */
data class BadgeThemeProps(
    val backgroundColor: Color? = null,
    val textColor: Color? = null
)

/** Colours of the inbox window's header. */
data class WindowHeaderThemeProps(
    val backgroundColor: Color? = null,
    val textColor: Color? = null,
    val closeIconColor: Color? = null,
    val borderColor: Color? = null
)

/** Colours of the inbox window's body. */
data class WindowContainerThemeProps(
    val backgroundColor: Color? = null
)

/** Colours of a notification card. */
data class NotificationCardThemeProps(
    val borderColor: Color? = null,
    val backgroundColor: Color? = null,
    val headingColor: Color? = null,
    val descriptionColor: Color? = null
)
