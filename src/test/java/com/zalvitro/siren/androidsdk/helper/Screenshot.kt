package com.zalvitro.siren.androidsdk.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import org.junit.rules.TestRule
import kotlin.math.abs

/**
 * Draws the activity's window into a bitmap (captureToImage times out under Robolectric); needs
 * @GraphicsMode(NATIVE).
 */
fun AndroidComposeTestRule<out TestRule, out ComponentActivity>.screenshot(): Bitmap = runOnIdle {
    val view = activity.window.decorView
    // ARGB_8888 keeps every channel at 8 bits, which contains() compares. runOnIdle draws only
    // after pending recompositions.
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/** Whether any pixel of the bitmap is this colour, each channel within [tolerance]. */
fun Bitmap.contains(color: Color, tolerance: Int = 0): Boolean {
    val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
    val want = color.toArgb()
    // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha of the packed ARGB int. Alpha is
    // compared too, so a translucent colour never matches an opaque pixel.
    return pixels.any { pixel -> (0..24 step 8).all { abs((pixel shr it and 255) - (want shr it and 255)) <= tolerance } }
}
