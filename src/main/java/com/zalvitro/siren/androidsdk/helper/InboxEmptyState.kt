/*
 * Draws the empty-inbox screen as a full-size lazy column with pull-to-refresh, whose single item
 * stacks a theme-dependent illustration, a title and a description. The caller owns the
 * PullRefreshState, so the refresh gesture's outcome is handled elsewhere; colours and dark mode
 * also come in as parameters.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvitro.siren.androidsdk.R

@Composable
fun InboxEmptyState(
    pullRefreshState: PullRefreshState,
    backgroundColor: Color,
    titleColor: Color,
    descriptionColor: Color,
    isDarkMode: Boolean
) {
    // A scrollable LazyColumn gives pullRefresh the nested-scroll events it listens to, even
    // though this content never overflows. The content lambda is remembered on isDarkMode and both
    // text colours, so it is rebuilt only when one of them changes.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .shadow(0.dp)
            .pullRefresh(pullRefreshState)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = remember(isDarkMode, titleColor, descriptionColor) {
            {
                // All three children share one item and are centred horizontally by the column's
                // alignment.
                item {
                    // The illustration follows isDarkMode, which is one of the remember keys, so
                    // switching themes swaps the image.
                    Image(
                        painter = painterResource(id = if (isDarkMode) R.drawable.empty_state_dark else R.drawable.empty_state_light),
                        contentDescription = "Empty state",
                        modifier = Modifier.size(150.dp)

                    )
                    // Title and description are fixed strings; only their colours come from the
                    // caller.
                    Text(
                        text = "No new notifications",
                        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                        color = titleColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 20.sp
                    )
                    // The description has no padding of its own; the title's 4.dp bottom padding
                    // separates the two.
                    Text(
                        "Check back later for updates and alerts.",
                        color = descriptionColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 16.sp
                    )
                }
            }
        }
    )

}
