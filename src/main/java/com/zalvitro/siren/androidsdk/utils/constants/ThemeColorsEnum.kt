package com.zalvitro.siren.androidsdk.utils.constants

/**
 * The keys of each inner map of COLORS: one a themeable colour.
 */
enum class ThemeColorsEnum {
    PrimaryColor,
    HighlightedCardColor,
    TextColor,
    NeutralColor,
    BorderColor,
    DateColor,
    DeleteIcon,
    TimerIcon,
    ClearAllIcon,
    InfiniteLoader,
}
