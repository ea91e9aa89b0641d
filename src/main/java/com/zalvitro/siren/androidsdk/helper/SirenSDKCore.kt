package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.model.BulkUpdateBody
import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponseData
import com.zalvitro.siren.androidsdk.data.state.AllNotificationState
import com.zalvitro.siren.androidsdk.data.state.ClearAllNotificationsState
import com.zalvitro.siren.androidsdk.data.state.DeleteNotificationByIdState
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsReadByIdCallback
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsViewedCallback
import com.zalvitro.siren.androidsdk.helper.client.callbacks.SirenAllNotificationUpdateCallback
import com.zalvitro.siren.androidsdk.presenter.ClearAllNotificationsCollector
import com.zalvitro.siren.androidsdk.presenter.DeleteNotificationByIdCollector
import com.zalvitro.siren.androidsdk.presenter.FetchAllNotificationsCollector
import com.zalvitro.siren.androidsdk.presenter.FetchUnViewedNotificationsCountCollector
import com.zalvitro.siren.androidsdk.presenter.MarkAllAsReadCollector
import com.zalvitro.siren.androidsdk.presenter.MarkAsReadByIdCollector
import com.zalvitro.siren.androidsdk.presenter.MarkAsViewedCollector
import com.zalvitro.siren.androidsdk.presenter.SirenRequests
import com.zalvitro.siren.androidsdk.utils.constants.BulkUpdateType
import com.zalvitro.siren.androidsdk.utils.constants.TokenVerificationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.time.Instant

/**
 * The library's entry for the notification server's calls, for one user's token and recipient id;
 * baseUrl is the server's address. On creation it asks the server to verify the token; every call
 * waits for that answer, and when the check failed it gets the check's error JSON and sends
 * nothing. Its states replay their last value to a new collector.
 */
class SirenSDKCore(token: String, recipientId: String, baseUrl: String) {
    private val requests = SirenRequests(baseUrl, token, recipientId)
    /**
     * SupervisorJob keeps one failed request from cancelling the scope and the others; all
     * requests run on IO threads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Stays PENDING until verifyToken returns; afterTokenCheck waits on it.
     */
    private val tokenVerificationStatus = MutableStateFlow(TokenVerificationStatus.PENDING)
    /**
     * Assigned before the status changes, so a call woken by the status already finds it.
     */
    private var tokenVerificationError: JSONObject? = null

    /** The id of each notification marked as read. */
    val markAsReadByIdState = MutableSharedFlow<String>(replay = 1)

    /** The date up to which all notifications were marked as read. */
    val markAllAsReadState = MutableSharedFlow<String?>(replay = 1)

    /** The current start date: the time of the last notification list fetch. */
    var startDateState: String? = null
        /**
         * Only library code may move the start date.
         */
        internal set

    /** Each answer to marking the inbox as viewed. */
    val markAsViewedState = MutableSharedFlow<MarkAsViewedResponseData>(replay = 1)

    init {
        scope.launch {
            // A null answer means the token was accepted; anything else is the error handed to
            // every later call.
            tokenVerificationError = requests.verifyToken()
            tokenVerificationStatus.value =
                if (tokenVerificationError == null) TokenVerificationStatus.SUCCESS else TokenVerificationStatus.FAILED
        }
    }

    /**
     * Fetches the notifications, newest first, into callback (list, error JSON, isError) on the
     * main thread, and sets startDateState to the time of the fetch.
     */
    fun fetchAllNotifications(callback: (List<AllNotificationResponseData>?, JSONObject?, Boolean) -> Unit) {
        val collector = FetchAllNotificationsCollector(callback)
        afterTokenCheck({ collector.emit(AllNotificationState(errorResponse = it)) }) {
            // Stamped before the request is sent, not when the answer comes; markAllAsRead without
            // a date and clearAllNotifications use this time.
            startDateState = Instant.now().toString()
            requests.fetchAllNotifications().collect(collector)
        }
    }

    /**
     * Fetches how many notifications are unviewed into callback (count, error JSON, isError), on a
     * background thread.
     */
    fun fetchUnViewedNotificationsCount(callback: (UnViewedNotificationResponseData?, JSONObject?, Boolean) -> Unit) {
        afterTokenCheck({ FetchUnViewedCountAuthStatusHandler(callback)(it) }) {
            requests.fetchUnViewedNotificationsCount().collect(FetchUnViewedNotificationsCountCollector(callback))
        }
    }

    /** Marks one notification as read; the id is emitted on markAsReadByIdState before onSuccess. */
    fun markAsReadById(id: String, callback: MarkAsReadByIdCallback) {
        val handler = MarkAsReadHandler(callback, this)
        afterTokenCheck({ MarkAsReadInnerAuthStatusHandler(handler)(it) }) {
            requests.markAsReadById(id).collect(MarkAsReadByIdCollector(handler))
        }
    }

    /**
     * Marks every notification created at or before untilDate as read; with no date, before
     * startDateState. The date is emitted on markAllAsReadState before onSuccess.
     */
    fun markAllAsRead(untilDate: String?, callback: SirenAllNotificationUpdateCallback) {
        val handler = MarkNotificationsAsReadByDateHandler(callback, untilDate, this)
        afterTokenCheck({ MarkNotificationsAsReadByDateInnerAuthStatusHandler(handler)(it) }) {
            // With no untilDate and no fetch yet, startDateState is null and the body carries a
            // null date.
            requests.markAllAsRead(BulkUpdateBody(untilDate ?: startDateState, BulkUpdateType.MARK_AS_READ))
                .collect(MarkAllAsReadCollector(handler))
        }
    }

    /** Records now as the time the inbox was viewed; the answer is emitted on markAsViewedState. */
    fun markAsViewed(callback: MarkAsViewedCallback) {
        val handler = MarkNotificationsAsViewedHandler(callback, this)
        afterTokenCheck({ MarkNotificationsAsViewedInnerAuthStatusHandler(handler)(it) }) {
            requests.markAsViewed().collect(MarkAsViewedCollector(handler))
        }
    }

    /** Deletes one notification; callback gets (status, id, error JSON, isError). */
    fun deleteNotificationById(id: String, callback: (DataStatus?, String?, JSONObject?, Boolean) -> Unit) {
        val collector = DeleteNotificationByIdCollector(callback, id)
        afterTokenCheck({ collector.emit(DeleteNotificationByIdState(errorResponse = it)) }) {
            requests.deleteNotificationById(id).collect(collector)
        }
    }

    /** Deletes every notification created at or before startDateState; callback gets (status, error JSON, isError). */
    fun clearAllNotifications(callback: (DataStatus?, JSONObject?, Boolean) -> Unit) {
        val collector = ClearAllNotificationsCollector(callback)
        afterTokenCheck({ collector.emit(ClearAllNotificationsState(errorResponse = it)) }) {
            // Before the first fetch startDateState is null, and that null is sent as the date.
            requests.clearAllNotifications(BulkUpdateBody(startDateState, BulkUpdateType.MARK_AS_DELETED)).collect(collector)
        }
    }

    /**
     * Every call suspends until the token check ends; after that, first returns at once because
     * the StateFlow keeps its last value.
     */
    private fun afterTokenCheck(onAuthError: suspend (JSONObject?) -> Unit, request: suspend () -> Unit) {
        scope.launch {
            if (tokenVerificationStatus.first { it != TokenVerificationStatus.PENDING } == TokenVerificationStatus.SUCCESS) {
                request()
            } else {
                // Gets the check's error JSON, which is typed as nullable.
                onAuthError(tokenVerificationError)
            }
        }
    }
}
