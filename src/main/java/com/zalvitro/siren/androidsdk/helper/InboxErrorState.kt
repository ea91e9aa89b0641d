/*
 * Draws the inbox error screen: a centered image, a title and a description inside a LazyColumn
 * that also carries the pull-refresh gesture, so the user can refresh from this screen. The caller
 * owns the PullRefreshState and all colors. isDarkMode only chooses which error image is drawn.
 */
package com.zalvitro.siren.androidsdk.helper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvitro.siren.androidsdk.R

@Composable
fun InboxErrorState(
    pullRefreshState: PullRefreshState,
    backgroundColor: Color,
    titleColor: Color,
    descriptionColor: Color,
    isDarkMode: Boolean
) {
    // The list lets pullRefresh work even though it holds only one item. Centering on both axes
    // puts that item in the middle of the full-size area.
    LazyColumn(
        modifier = Modifier.fillMaxSize().shadow(elevation = Dp(0f))
            .pullRefresh(pullRefreshState)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = remember(isDarkMode, titleColor, descriptionColor) {
            {
                // The content lambda is remembered on isDarkMode and both text colors, so it is
                // rebuilt only when one of them changes. backgroundColor needs no key because the
                // modifier applies it outside this lambda.
                item {
                    // true gives error_state_dark and false gives error_state_light.
                    val errorImage = painterResource(
                        id = if (isDarkMode) R.drawable.error_state_dark else R.drawable.error_state_light
                    )
                    Image(painter = errorImage , contentDescription = "Error state", modifier = Modifier.size(150.dp))
                    // The 10dp top padding spaces the title from the 150dp image, and the 4dp
                    // bottom padding spaces it from the description below.
                    Text(
                        text = "Oops! Something went wrong.",
                        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                        color = titleColor, fontSize = 14.sp, fontWeight = FontWeight.W600,
                        lineHeight = 20.sp
                    )
                    Text(
                        text = "Could not load the notifications. Please refresh the page.",
                        color = descriptionColor, fontSize = 12.sp, fontWeight = FontWeight.W400,
                        lineHeight = 16.sp
                    )
                }
            }
        }
    )
}
