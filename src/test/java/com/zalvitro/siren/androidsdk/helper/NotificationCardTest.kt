/*
 * Renders NotificationCard with a fixed style and the default light theme colours, then checks its
 * texts and its click and delete callbacks. Pixel screenshots check which parts are drawn for
 * unread and read notifications and for a hidden avatar. The notification is dated five minutes
 * ago, so its date reads "5m ago".
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.model.Message
import com.zalvitro.siren.androidsdk.helper.client.CardProps
import com.zalvitro.siren.androidsdk.helper.client.CombinedNotificationCardThemeProps
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardProps
import com.zalvitro.siren.androidsdk.utils.constants.defaultTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationCardTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Fails at once if the default theme has no light colours.
     */
    private val colors = defaultTheme.light!!.colors!!
    /**
     * A colour used nowhere else, so finding it in a screenshot shows the card background was
     * drawn.
     */
    private val background = Color(0xFFFFECE5)
    /**
     * The colour searched for as evidence that the avatar is drawn.
     */
    private val avatarLight = Color(0xFF7A8699)
    private val style = CombinedNotificationCardThemeProps(
        borderWidth = 1.dp, borderColor = Color.Gray, padding = 8.dp, avatarSize = 40.dp,
        titleColor = Color.Black, titleSize = 14.sp, titleFontWeight = FontWeight.W500,
        descriptionColor = Color.DarkGray, descriptionSize = 12.sp, dateIconSize = 16.dp,
        dateSize = 12.sp, deleteIconSize = 22.dp, background = background
    )

    /**
     * Dated five minutes back from now, which the elapsed-time text renders as "5m ago".
     */
    private fun notification(isRead: Boolean) = AllNotificationResponseData(
        createdAt = Instant.now().minus(5, ChronoUnit.MINUTES).toString(), id = "n1", isRead = isRead,
        message = Message("Header", "Sub header", "Body text", null), requestId = "q1"
    )

    @Test
    fun showsTheNotificationAndHandsOnClickAndDelete() {
        val shown = notification(isRead = false)
        val clicked = mutableListOf<AllNotificationResponseData>()
        var deletes = 0
        composeRule.setContent {
            NotificationCard(NotificationCardProps(shown), style, { deletes++ }, { clicked += it }, colors, false)
        }
        listOf("Header", "Sub header", "Body text", "5m ago").forEach {
            composeRule.onNodeWithText(it).assertIsDisplayed()
        }
        // A click on the body must hand the same notification object to the click callback exactly
        // once.
        composeRule.onNodeWithText("Body text").performClick()
        assertEquals(listOf(shown), clicked)
        composeRule.onNodeWithContentDescription("Delete icon").performClick()
        assertEquals(1, deletes)
        // Still one click, so tapping the delete icon does not also count as a tap on the card.
        assertEquals(1, clicked.size)
    }

    @Test
    fun unreadCardHasBackgroundAndPrimaryStripAndHideAvatarDrawsNoAvatar() {
        // Snapshot state lets the second half swap the props and recompose without a second
        // setContent.
        var props by mutableStateOf(NotificationCardProps(notification(isRead = false)))
        composeRule.setContent { NotificationCard(props, style, {}, {}, colors, false) }
        val unread = composeRule.screenshot()
        assertTrue(unread.contains(background))
        assertTrue(unread.contains(colors.primary!!))
        assertTrue(unread.contains(avatarLight))

        // The notification is now read and the avatar hidden, so the background, the strip and the
        // avatar colour should all vanish.
        props = NotificationCardProps(notification(isRead = true), CardProps(hideAvatar = true))
        // Shows the card is still on screen, so the missing colours below don't come from an empty
        // window.
        composeRule.onNodeWithText("Header").assertIsDisplayed()
        val read = composeRule.screenshot()
        assertFalse(read.contains(background))
        assertFalse(read.contains(colors.primary!!))
        assertFalse(read.contains(avatarLight))
    }

    @Test
    fun lightThemeDrawsTheDeleteIconInGray() {
        composeRule.setContent {
            Box(Modifier.background(Color.White)) {
                // The delete icon is enlarged to give it enough solid pixels, and the white box
                // gives its translucent gray a known colour to blend over.
                NotificationCard(NotificationCardProps(notification(isRead = true)), style.copy(deleteIconSize = 48.dp), {}, {}, colors, false)
            }
        }
        // The text gray at 60% over white.
        assertTrue(composeRule.screenshot().contains(Color(0x99344054).compositeOver(Color.White), tolerance = 2))
    }
}
