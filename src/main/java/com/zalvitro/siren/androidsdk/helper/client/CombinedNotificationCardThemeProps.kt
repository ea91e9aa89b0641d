package com.zalvitro.siren.androidsdk.helper.client

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Everything NotificationCard draws with, theme colours and styles together. The card reads every
 * field with !!, so all must be set.
 */
data class CombinedNotificationCardThemeProps(
    val borderWidth: Dp? = null,
    val borderColor: Color? = null,
    val padding: Dp? = null,
    val avatarSize: Dp? = null,
    val titleColor: Color? = null,
    val titleSize: TextUnit? = null,
    val titleFontWeight: FontWeight? = null,
    val descriptionColor: Color? = null,
    val descriptionSize: TextUnit? = null,
    val dateIconSize: Dp? = null,
    val dateSize: TextUnit? = null,
    val deleteIconSize: Dp? = null,
    val background: Color? = null
)
