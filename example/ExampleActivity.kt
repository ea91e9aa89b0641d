/*
 * Shows one recipient's notification inbox built on a single SirenSDKCore. onCreate reads the
 * three intent extras into that core, and Inbox builds the screen from it. Inbox keeps the list,
 * an error flag and a refreshing flag in remembered state. fetchAllNotifications fills them on
 * first composition and on each pull-to-refresh. Clicking a card marks it read in the list, and
 * deleting drops it, but only after the server call succeeds.
 */
package example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import com.zalvitro.siren.androidsdk.helper.InboxEmptyState
import com.zalvitro.siren.androidsdk.helper.InboxErrorState
import com.zalvitro.siren.androidsdk.helper.NotificationCard
import com.zalvitro.siren.androidsdk.helper.SirenSDKCore
import com.zalvitro.siren.androidsdk.helper.client.CombinedNotificationCardThemeProps
import com.zalvitro.siren.androidsdk.helper.client.NotificationCardProps
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsReadByIdCallback
import com.zalvitro.siren.androidsdk.utils.constants.defaultCustomStyles
import com.zalvitro.siren.androidsdk.utils.constants.defaultTheme
import org.json.JSONObject

/**
 * An app screen that uses the library: one recipient's inbox, from the server at the intent's
 * "baseUrl", with its "token" and "recipientId".
 */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each !! throws when its extra is missing, so the activity cannot start without all
        // three. Creating the core starts its token check at once.
        val core = SirenSDKCore(
            intent.getStringExtra("token")!!, intent.getStringExtra("recipientId")!!, intent.getStringExtra("baseUrl")!!
        )
        // A new onCreate, as on recreation, builds a new core and so runs a new token check and
        // fetch.
        setContent { Inbox(core) }
    }
}

@Composable
fun Inbox(core: SirenSDKCore) {
    val dark = isSystemInDarkTheme()
    // The theme halves and the parts read below use !!, so a null in the defaults throws during
    // composition.
    val theme = if (dark) defaultTheme.dark!! else defaultTheme.light!!
    val colors = theme.colors!!
    val card = theme.notificationCard!!
    val cardStyle = defaultCustomStyles.notificationCard!!
    // padding is fixed here at 12.dp. The two icon sizes use ?., so a missing icon style passes
    // null to a card that needs every field.
    val style = CombinedNotificationCardThemeProps(
        borderWidth = cardStyle.borderWidth, borderColor = card.borderColor, padding = 12.dp,
        avatarSize = cardStyle.imageSize, titleColor = card.headingColor, titleSize = cardStyle.fontSizeTitle,
        titleFontWeight = cardStyle.fontWeightTitle, descriptionColor = card.descriptionColor,
        descriptionSize = cardStyle.fontSizeContent, dateIconSize = defaultCustomStyles.dateIcon?.size,
        dateSize = cardStyle.fontSizeDate, deleteIconSize = defaultCustomStyles.deleteIcon?.size,
        background = card.backgroundColor
    )
    // Null means not loaded yet and differs from an empty list: null falls to the list branch and
    // shows nothing, while an empty list shows the empty view.
    var notifications by remember { mutableStateOf<List<AllNotificationResponseData>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Starts true so the pull indicator spins during the first load that LaunchedEffect begins.
    var refreshing by remember { mutableStateOf(true) }
    // The callback arrives on the main thread, per fetchAllNotifications, and that is where these
    // state writes happen. refreshing stays true until it comes.
    val refresh = {
        refreshing = true
        core.fetchAllNotifications { list, _, isError ->
            notifications = list
            // failed is checked first in the when below, so an error hides whatever list came with
            // it.
            failed = isError
            refreshing = false
        }
    }
    // Keyed on core, so the fetch runs once per core rather than on every recomposition.
    LaunchedEffect(core) { refresh() }
    val pullRefreshState = rememberPullRefreshState(refreshing, refresh)
    // When the returned id is null or empty, no item matches and the list is left unchanged.
    val markRead = object : MarkAsReadByIdCallback {
        override fun onSuccess(responseData: MarkAsReadByIdResponseData) {
            // For example, with ids a, b, c and a reply for b, only b is replaced by a copy with
            // isRead true.
            notifications = notifications?.map { if (it.id == responseData.id) it.copy(isRead = true) else it }
        }

        // A failed mark leaves the card as it was.
        override fun onError(jsonObject: JSONObject) = Unit
    }
    when {
        failed -> InboxErrorState(pullRefreshState, colors.neutral!!, colors.text!!, colors.date!!, dark)
        // == true keeps a null list out of this branch.
        notifications?.isEmpty() == true -> InboxEmptyState(pullRefreshState, colors.neutral!!, colors.text!!, colors.date!!, dark)
        else -> LazyColumn(Modifier.fillMaxSize().pullRefresh(pullRefreshState).background(colors.neutral!!)) {
            // Keying by id keeps each card's state tied to its notification when others are
            // deleted. The delete callback filters by the id it returns, and a failed delete keeps
            // the card.
            items(notifications.orEmpty(), key = { it.id }) { notification ->
                NotificationCard(
                    props = NotificationCardProps(notification),
                    notificationCardStyle = style,
                    deleteNotificationCallback = {
                        core.deleteNotificationById(notification.id) { _, id, _, isError ->
                            if (!isError) notifications = notifications?.filter { it.id != id }
                        }
                    },
                    onCardClick = { core.markAsReadById(it.id, markRead) },
                    themeColors = colors,
                    darkMode = dark
                )
            }
        }
    }
}
