package com.zalvitro.siren.androidsdk.utils.constants

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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
import com.zalvitro.siren.androidsdk.helper.customization.CustomStyles
import com.zalvitro.siren.androidsdk.helper.customization.Theme
import com.zalvitro.siren.androidsdk.helper.customization.ThemeProps

/**
 * A map of color values for different themes (light and dark) and theme color enums.
 *
 * The keys of the outer map represent theme modes (e.g., LIGHT or DARK).
 * The keys of the inner map represent specific theme colors (e.g., PrimaryColor, TextColor),
 * and the values are the corresponding colors.
 */
val COLORS = mapOf(
    ThemeModeEnum.LIGHT to mapOf(
        // Primary color.
        ThemeColorsEnum.PrimaryColor to Color(0xFFF56630),

        // Color for highlighted notification cards.
        ThemeColorsEnum.HighlightedCardColor to Color(0xFFFFECE5),

        // Default text color.
        ThemeColorsEnum.TextColor to Color(0xFF344054),

        // Neutral background color.
        ThemeColorsEnum.NeutralColor to Color(0xFFFFFFFF),

        // Border color.
        ThemeColorsEnum.BorderColor to Color(0xFFD0D5DD),

        // Color for dates.
        ThemeColorsEnum.DateColor to Color(0xFF667185),

        // Color for the delete icon.
        ThemeColorsEnum.DeleteIcon to Color(0x99344054),

        // Color for the timer icon.
        ThemeColorsEnum.TimerIcon to Color(0xFF667185),

        // Color for the "Clear All" icon.
        ThemeColorsEnum.ClearAllIcon to Color(0xFF667185),

        // Color for the infinite loader.
        ThemeColorsEnum.InfiniteLoader to Color(0xFF4D2E6B)
    ),
    ThemeModeEnum.DARK to mapOf(
        // Primary color.
        ThemeColorsEnum.PrimaryColor to Color(0xFFF56630),

        // Color for highlighted notification cards.
        ThemeColorsEnum.HighlightedCardColor to Color(0xFF2E2D30),

        // Default text color.
        ThemeColorsEnum.TextColor to Color(0xFFFFFFFF),

        // Neutral background color.
        ThemeColorsEnum.NeutralColor to Color(0xFF232326),

        // Border color.
        ThemeColorsEnum.BorderColor to Color(0xFF344054),

        // Color for dates.
        ThemeColorsEnum.DateColor to Color(0xFF98A2B3),

        // Color for the delete icon.
        ThemeColorsEnum.DeleteIcon to Color(0xFF98A2B3),

        // Color for the timer icon.
        ThemeColorsEnum.TimerIcon to Color(0xFF98A2B3),

        // Color for the "Clear All" icon.
        ThemeColorsEnum.ClearAllIcon to Color(0xFFD0D5DD),

        // Color for the infinite loader.
        ThemeColorsEnum.InfiniteLoader to Color(0xFF4D2E6B)
    )
)

/**
 * The default theme configuration.
 *
 * A [Theme] object encapsulates both dark and light theme properties using the predefined color map.
 */
val defaultTheme = Theme(
    dark = ThemeProps(
        colors = ThemeColors(
            primary = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.PrimaryColor),
            text = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TextColor),
            neutral = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.NeutralColor),
            border = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.BorderColor),
            highlightedNotification = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.HighlightedCardColor),
            date = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.DateColor),
            deleteIcon = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.DeleteIcon),
            timerIcon = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TimerIcon),
            clearAllIcon = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.ClearAllIcon),
            infiniteLoader = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.InfiniteLoader)
        ),
        badge = BadgeThemeProps(
            backgroundColor = Color.Red,
            textColor = Color.White
        ),
        windowHeader = WindowHeaderThemeProps(
            backgroundColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.NeutralColor),
            textColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TextColor),
            closeIconColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TextColor),
            borderColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.BorderColor)
        ),
        windowContainer = WindowContainerThemeProps(
            backgroundColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.NeutralColor)
        ),
        notificationCard = NotificationCardThemeProps(
            borderColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.BorderColor),
            backgroundColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.HighlightedCardColor),
            headingColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TextColor),
            descriptionColor = COLORS[ThemeModeEnum.DARK]?.get(ThemeColorsEnum.TextColor)
        )
    ),
    light = ThemeProps(
        colors = ThemeColors(
            primary = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.PrimaryColor),
            text = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TextColor),
            neutral = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.NeutralColor),
            border = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.BorderColor),
            highlightedNotification = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.HighlightedCardColor),
            date = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.DateColor),
            deleteIcon = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.DeleteIcon),
            timerIcon = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TimerIcon),
            clearAllIcon = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.ClearAllIcon),
            infiniteLoader = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.InfiniteLoader)
        ),
        badge = BadgeThemeProps(
            backgroundColor = Color.Red,
            textColor = Color.White
        ),
        windowHeader = WindowHeaderThemeProps(
            backgroundColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.NeutralColor),
            textColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TextColor),
            closeIconColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TextColor),
            borderColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.BorderColor)
        ),
        windowContainer = WindowContainerThemeProps(
            backgroundColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.NeutralColor)
        ),
        notificationCard = NotificationCardThemeProps(
            borderColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.BorderColor),
            backgroundColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.HighlightedCardColor),
            headingColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TextColor),
            descriptionColor = COLORS[ThemeModeEnum.LIGHT]?.get(ThemeColorsEnum.TextColor)
        )
    )
)

/**
 * The default custom styles for various UI components.
 *
 * This object provides a centralized collection of default styles, such as icon sizes,
 * window dimensions, header properties, and more.
 */
val defaultCustomStyles = CustomStyles(
    // Style properties for the notification icon.
    notificationIcon = NotificationIconStyle(
        size = 100.dp
    ),

    // Style properties for the notification window.
    window = WindowStyle(
        width = Dp.Infinity,
        height = Dp.Infinity
    ),

    // Style properties for the header section of the window.
    windowHeader = WindowHeaderStyle(
        height = 50.dp,                      // Default height of the header.
        fontWeight = FontWeight.W500,       // Font weight for the header text.
        fontSize = 20.sp,                   // Font size for the header text.
        iconSize = 0.dp
    ),

    // Style properties for the container of the window.
    windowContainer = WindowContainerStyle(
        height = 0.dp
    ),

    // Style properties for individual notification cards.
    notificationCard = NotificationCardStyle(
        borderWidth = 0.6f.dp,        // Width of the border around the card.
        imageSize = 40.dp,            // Size of the image in the card.
        imageBorderRadius = 10.dp,
        fontSizeTitle = 14.sp,        // Font size for the title text in the card.
        fontSizeDate = 14.sp,         // Font size for the date text in the card.
        fontSizeContent = 14.sp,      // Font size for the main content.
        fontWeightTitle = FontWeight.W500 // Font weight for the title text.
    ),

    // Style properties for the badge.
    badge = BadgeStyle(
        paddingHorizontal = 40.dp,
        textSize = 20.sp,
        shape = RoundedCornerShape(50),
        top = 0,
        right = 0
    ),

    // Style properties for the delete icon.
    deleteIcon = DeleteIconStyle(
        size = 22.dp // Default size of the delete icon.
    ),

    // Style properties for the date icon.
    dateIcon = DateIconStyle(
        size = 25.dp // Default size of the date icon.
    ),

    // Style properties for the "Clear All" icon.
    clearAllIcon = ClearAllIconStyle(
        size = 25.dp // Default size of the "Clear All" icon.
    )
)
