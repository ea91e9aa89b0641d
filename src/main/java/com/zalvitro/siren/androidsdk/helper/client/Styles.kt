package com.zalvitro.siren.androidsdk.helper.client

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Size of the notification icon. */
data class NotificationIconStyle(val size: Dp? = null)

/** Size of the inbox window. */
data class WindowStyle(val width: Dp? = null, val height: Dp? = null)

/** Size and text of the inbox window's header. */
data class WindowHeaderStyle(
    val height: Dp? = null,
    val fontWeight: FontWeight? = null,
    val fontSize: TextUnit? = null,
    val iconSize: Dp? = null
)

/** Height of the inbox window's body. */
data class WindowContainerStyle(val height: Dp? = null)

/** Sizes and text of a notification card. */
data class NotificationCardStyle(
    val borderWidth: Dp? = null,
    val imageSize: Dp? = null,
    val imageBorderRadius: Dp? = null,
    val fontSizeTitle: TextUnit? = null,
    val fontSizeDate: TextUnit? = null,
    val fontSizeContent: TextUnit? = null,
    val fontWeightTitle: FontWeight? = null
)

/** Shape, text and offset of the unviewed-count badge. */
data class BadgeStyle(
    val paddingHorizontal: Dp? = null,
    val textSize: TextUnit? = null,
    val shape: Shape? = null,
    val top: Int? = null,
    val right: Int? = null
)

/** Size of the delete icon. */
data class DeleteIconStyle(val size: Dp? = null)

/** Size of the date icon. */
data class DateIconStyle(val size: Dp? = null)

/** Size of the "Clear All" icon. */
data class ClearAllIconStyle(val size: Dp? = null)
