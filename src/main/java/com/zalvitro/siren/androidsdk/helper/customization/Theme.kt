package com.zalvitro.siren.androidsdk.helper.customization

import com.zalvitro.siren.androidsdk.helper.client.BadgeStyle
import com.zalvitro.siren.androidsdk.helper.client.BadgeThemeProps
import com.zalvitro.siren.androidsdk.helper.client.ClearAllIconStyle
import com.zalvitro.siren.androidsdk.helper.client.DateIconStyle
import com.zalvitro.siren.androidsdk.helper.client.DeleteIconStyle
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardStyle
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardThemeProps
import com.zalvitro.siren.androidsdk.helper.client.NotificationIconStyle
import com.zalvitro.siren.androidsdk.helper.client.ThemeColors
import com.zalvitro.siren.androidsdk.helper.client.WindowContainerStyle
import com.zalvitro.siren.androidsdk.helper.client.WindowContainerThemeProps
import com.zalvitro.siren.androidsdk.helper.client.WindowHeaderStyle
import com.zalvitro.siren.androidsdk.helper.client.WindowHeaderThemeProps
import com.zalvitro.siren.androidsdk.helper.client.WindowStyle

/** The dark and light halves of a theme. */
data class Theme(
    val dark: ThemeProps? = null,
    val light: ThemeProps? = null
)

/** The colours of one theme mode, for each part of the inbox. */
data class ThemeProps(
    val colors: ThemeColors? = null,
    val badge: BadgeThemeProps? = null,
    val windowHeader: WindowHeaderThemeProps? = null,
    val windowContainer: WindowContainerThemeProps? = null,
    val notificationCard: NotificationCardThemeProps? = null
)

/** The sizes and text styles of each part of the inbox. */
data class CustomStyles(
    val notificationIcon: NotificationIconStyle? = null,
    val window: WindowStyle? = null,
    val windowHeader: WindowHeaderStyle? = null,
    val windowContainer: WindowContainerStyle? = null,
    val notificationCard: NotificationCardStyle? = null,
    val badge: BadgeStyle? = null,
    val deleteIcon: DeleteIconStyle? = null,
    val dateIcon: DateIconStyle? = null,
    val clearAllIcon: ClearAllIconStyle? = null
)
