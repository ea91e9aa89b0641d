/*
 * Renders the inbox error or empty state in one composition, switched by snapshot state, and walks
 * all four combinations of error and dark mode. For each case it checks both texts, the image's
 * content description, and a colour of the image in a window screenshot. It also checks that one
 * swipe down fires the pull-refresh callback exactly once.
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.activity.ComponentActivity
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxStatesTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun emptyAndErrorStatesShowTheirTextsAndImageInBothModesAndRefreshOnSwipe() {
        // Held in snapshot state so assigning them in the loop recomposes the one content, since
        // the rule's setContent may only be called once per test.
        var error by mutableStateOf(false)
        var dark by mutableStateOf(false)
        var refreshes = 0
        composeRule.setContent {
            // refreshing stays false, so every swipe must go through onRefresh and bump refreshes.
            val state = rememberPullRefreshState(refreshing = false, onRefresh = { refreshes++ })
            if (error) {
                InboxErrorState(state, Color.White, Color.Black, Color.Gray, dark)
            } else {
                InboxEmptyState(state, Color.White, Color.Black, Color.Gray, dark)
            }
        }
        // Each triple gives the error flag, the dark flag and a colour that must appear exactly in
        // that case's screenshot.
        val cases = listOf(
            Triple(false, false, Color(0xFF2F6FDE)), Triple(false, true, Color(0xFF8DB4FF)),
            Triple(true, false, Color(0xFFD93A3A)), Triple(true, true, Color(0xFFFF8A80))
        )
        for ((isError, isDark, imageColor) in cases) {
            error = isError
            dark = isDark
            val texts = if (isError) listOf("Oops! Something went wrong.", "Could not load the notifications. Please refresh the page.")
            else listOf("No new notifications", "Check back later for updates and alerts.")
            texts.forEach { composeRule.onNodeWithText(it).assertIsDisplayed() }
            composeRule.onNodeWithContentDescription(if (isError) "Error state" else "Empty state").assertIsDisplayed()
            // The screenshot runs on idle, so the recomposition caused by the new flags is drawn
            // before the pixels are searched with zero tolerance.
            assertTrue("image of error=$isError dark=$isDark", composeRule.screenshot().contains(imageColor))

            // Counted relative to the previous case, so each swipe must add exactly one refresh.
            val before = refreshes
            composeRule.onRoot().performTouchInput { swipeDown() }
            composeRule.waitForIdle()
            assertEquals(before + 1, refreshes)
        }
    }
}
