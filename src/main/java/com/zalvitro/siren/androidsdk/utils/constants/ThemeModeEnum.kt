/*
 * Lists the two theme modes that key the per-mode color maps in COLORS.
 */
package com.zalvitro.siren.androidsdk.utils.constants

enum class ThemeModeEnum {
    DARK,
    LIGHT,
}
