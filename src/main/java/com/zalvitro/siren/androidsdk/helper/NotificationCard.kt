/*
 * Renders one notification as a Compose card with an avatar, header, sub-header, a two-line body,
 * an elapsed-time row and a delete icon. The props supply the notification data, while the
 * combined card style and theme colors supply sizes and colors. Both are asserted non-null on
 * first use, so callers must pass them with every used field set. Unread cards get the conditional
 * background modifier and a left-edge strip from borderShape in the theme's primary color. Taps on
 * the row go to onCardClick through a remembered action, and taps on the icon go to
 * deleteNotificationCallback.
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.zalvitro.siren.androidsdk.R
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.helper.client.CombinedNotificationCardThemeProps
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardProps
import com.zalvitro.siren.androidsdk.helper.client.ThemeColors
import com.zalvitro.siren.androidsdk.utils.SirenSDKUtils

@Composable
fun NotificationCard(
    props: NotificationCardProps,
    notificationCardStyle: CombinedNotificationCardThemeProps?,
    deleteNotificationCallback: () -> Unit,
    onCardClick: (AllNotificationResponseData) -> Unit,
    themeColors: ThemeColors?,
    darkMode: Boolean
) {
    // A null or empty image URL falls back to the bundled avatar drawable; a non-empty one is
    // loaded through the current Coil image loader and cropped to a circle.
    val avatarImage = if (!props.notification?.message?.avatar?.imageUrl.isNullOrEmpty()) {
        rememberImagePainter(
            data = props.notification?.message?.avatar?.imageUrl,
            imageLoader = LocalImageLoader.current,
            builder = {
                transformations(CircleCropTransformation())
            }
        )
    } else {
        // darkMode only picks the placeholder drawable here; colors elsewhere come from
        // themeColors.
        painterResource(id = if (darkMode) R.drawable.avatar_dark else R.drawable.avatar_light)
    }

    // A missing notification or a null isRead counts as read, so only an explicit false marks the
    // card unread.
    val isUnreadNotification =
        props.notification?.isRead == false
    // The result is applied to both the outer Box and the Row, so whatever the unread modifier
    // adds appears on both. The inner lambda is remembered per style object, so recomposition
    // reuses it until the style changes.
    val notificationCardModifier = SirenSDKUtils.conditional(
        modifier = Modifier,
        condition = isUnreadNotification,
        ifTrue = remember(notificationCardStyle) { { NotificationCardBackgroundModifier(notificationCardStyle) } }
    )

    // The !! on borderWidth also lets the compiler treat notificationCardStyle as non-null for the
    // rest of the function, which is why later accesses drop the safe call.
    Box(
        modifier = notificationCardModifier.border(
            width = notificationCardStyle?.borderWidth!!,
            color = notificationCardStyle.borderColor!!
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Unread cards draw a 5.dp primary-colored stroke in a 5.dp left strip, while read cards
        // keep a 1.dp transparent stroke, so the border call is present in both states. Child
        // weights split the width inside the padding 1:5:1; for example, 350.dp gives 50.dp to the
        // avatar, 250.dp to the text and 50.dp to the delete slot.
        Row(
            modifier = notificationCardModifier.border(
                border = if (isUnreadNotification) BorderStroke(
                    5.dp,
                    themeColors?.primary!!
                ) else BorderStroke(1.dp, Color.Transparent),
                shape = borderShape(
                    if (isUnreadNotification) 5.dp else 1.dp
                )
            ).clickable(onClick = remember(onCardClick, props) { NotificationCardClickAction(onCardClick, props) })
                .padding(notificationCardStyle.padding!!),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A null cardProps or hideAvatar still shows the avatar. When it is hidden, the Spacer
            // keeps the same size and weight so the text column does not shift.
            if (props.cardProps?.hideAvatar != true) {
                Image(
                    painter = avatarImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(notificationCardStyle.avatarSize!!)
                        .clip(CircleShape)
                        .weight(1f)
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .size(notificationCardStyle.avatarSize!!)
                        .weight(1f)
                )
            }

            Column(
                modifier = Modifier
                    .weight(5f)
                    .padding(start = 5.dp)
            ) {
                // A null header or sub-header skips its Text, but the 8.dp Spacer that follows is
                // still emitted.
                props.notification?.message?.header?.let {
                    Text(
                        text = it,
                        color = notificationCardStyle.titleColor!!,
                        fontSize = notificationCardStyle.titleSize!!,
                        fontWeight = notificationCardStyle.titleFontWeight!!,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                props.notification?.message?.subHeader?.let {
                    Text(
                        text = it,
                        color = notificationCardStyle.descriptionColor!!,
                        fontSize = notificationCardStyle.descriptionSize!!,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

                // The body is cut after two lines with an ellipsis, while header and sub-header
                // stop at one line; a null message shows no body.
                props.notification?.message?.let {
                    Text(
                        text = it.body,
                        color = notificationCardStyle.descriptionColor!!,
                        fontSize = notificationCardStyle.descriptionSize!!,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // The clock drawable is tinted with the theme's timer color. Its end padding
                    // sits inside the given icon size, which shrinks the drawn image.
                    Image(
                        painter = painterResource(id = R.drawable.clock),
                        contentDescription = "Clock Icon",
                        modifier = Modifier
                            .size(notificationCardStyle.dateIconSize!!)
                            .padding(end = 5.dp),
                        colorFilter = ColorFilter.tint(themeColors?.timerIcon!!)
                    )
                    // createdAt is turned into relative text by
                    // SirenSDKUtils.generateElapsedTimeText; with no notification the clock
                    // appears without text.
                    props.notification?.let { notification ->
                        val notificationCreatedDateText =
                            SirenSDKUtils.generateElapsedTimeText(notification.createdAt)

                        // themeColors needs no safe call here because the timerIcon assertion
                        // above already established that it is non-null.
                        Text(
                            text = notificationCreatedDateText,
                            color = themeColors.date!!,
                            fontSize = notificationCardStyle.dateSize!!,
                            fontWeight = FontWeight.W400,
                            lineHeight = 16.sp
                        )
                    }
                }
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The icon has its own clickable inside the clickable Row, so a tap on it reaches
                // the delete callback rather than the card click.
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = "Delete icon",
                    modifier = Modifier
                        .size(notificationCardStyle.deleteIconSize!!)
                        .clickable(onClick = remember(deleteNotificationCallback) { NotificationCardDeleteAction(deleteNotificationCallback) }),
                    tint = themeColors?.deleteIcon!!
                )
            }
        }
    }
}

// Shape that covers only a strip of the given thickness along the left edge.
@Composable
fun borderShape(thickness: Dp): Shape {
    // Converts the Dp thickness with the current density; for example, 5.dp at density 2.0 gives
    // 10px. The remembered shape is rebuilt only when this pixel value changes.
    val lineThicknessInPixels = with(LocalDensity.current) { thickness.toPx() }
    return remember(lineThicknessInPixels) {
        // The path runs down the left edge, across to the strip width and back up. GenericShape
        // closes it, giving a rectangle from x = 0 to the thickness over the full height.
        GenericShape { size, _ ->
            moveTo(0f, 0f)
            lineTo(0f, size.height)
            lineTo(lineThicknessInPixels, size.height)
            lineTo(lineThicknessInPixels, 0f)
        }
    }
}
