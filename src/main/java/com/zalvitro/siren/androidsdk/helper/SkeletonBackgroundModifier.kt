/*
 * A shared singleton modifier function that gives skeleton placeholders one fixed background
 * color, whatever the theme or input.
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object SkeletonBackgroundModifier : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.background(Color(0xFF232326))
    }
}
