/*
 * Drives SirenSDKCore against a NotificationServer on a free local port, with a fresh server for
 * each test stopped afterwards. Each helper starts one call and records its callback result into a
 * local. await then idles Robolectric's paused main looper until that local is set. The tests
 * cover list order, unviewed counts, read, viewed, delete and clear operations, the core's replay
 * caches, and token failures, which must stop at the single verify request.
 */
package com.zalvitro.siren.androidsdk.helper

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.model.DataStatus
import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponseData
import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponseData
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsReadByIdCallback
import com.zalvitro.siren.androidsdk.helper.client.callbacks.MarkAsViewedCallback
import com.zalvitro.siren.androidsdk.helper.client.callbacks.SirenAllNotificationUpdateCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.NotificationServer
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class SirenSDKCoreTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own server, ids and request
     * log.
     */
    private val server = NotificationServer("token-1").start()

    @After
    fun stop() = server.stop()

    /**
     * The recipient "r1" must match the id given to server.add, or the server answers
     * INVALID_RECIPIENT_ID.
     */
    private fun core(token: String = "token-1") = SirenSDKCore(token, "r1", server.baseUrl)

    /**
     * No id or isRead is given, so the server assigns them. A negative minutesAgo dates the
     * notification into the future.
     */
    private fun notification(header: String, minutesAgo: Long) = JsonParser.parseString(
        """{"createdAt":"${Instant.now().minus(minutesAgo, ChronoUnit.MINUTES)}",
           "message":{"header":"$header","subHeader":"Sub $header","body":"Body $header"}}"""
    ).asJsonObject

    /** Runs the paused main looper until result gives a value. */
    private fun <T> await(result: () -> T?): T {
        // Gives up after 10 seconds; the short sleep lets the HTTP work on other threads move on
        // between idles.
        val deadline = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result() ?: throw AssertionError("no callback")
    }

    private class Answer<T>(val data: T?, val error: JSONObject?, val isError: Boolean)

    private fun list(core: SirenSDKCore): Answer<List<AllNotificationResponseData>> {
        var answer: Answer<List<AllNotificationResponseData>>? = null
        core.fetchAllNotifications { list, error, isError -> answer = Answer(list, error, isError) }
        return await { answer }
    }

    private fun unviewed(core: SirenSDKCore): Answer<UnViewedNotificationResponseData> {
        var answer: Answer<UnViewedNotificationResponseData>? = null
        core.fetchUnViewedNotificationsCount { count, error, isError -> answer = Answer(count, error, isError) }
        return await { answer }
    }

    /** Records what any of the three callback interfaces got. */
    private class Callbacks : MarkAsReadByIdCallback, MarkAsViewedCallback, SirenAllNotificationUpdateCallback {
        var result: Any? = null
        override fun onSuccess(responseData: MarkAsReadByIdResponseData) { result = responseData }
        override fun onSuccess(responseData: MarkAsViewedResponseData) { result = responseData }
        override fun onSuccess(dataStatus: DataStatus?) { result = dataStatus }
        override fun onError(jsonObject: JSONObject) { result = jsonObject }
    }

    /**
     * Starts the operation with fresh Callbacks and waits for any result, which the test then
     * casts.
     */
    private fun call(start: (Callbacks) -> Unit): Any = Callbacks().also(start).let { callbacks -> await { callbacks.result } }

    private fun delete(core: SirenSDKCore, id: String): Answer<Pair<DataStatus?, String?>> {
        var answer: Answer<Pair<DataStatus?, String?>>? = null
        core.deleteNotificationById(id) { status, deletedId, error, isError -> answer = Answer(status to deletedId, error, isError) }
        return await { answer }
    }

    private fun clearAll(core: SirenSDKCore): Answer<DataStatus> {
        var answer: Answer<DataStatus>? = null
        core.clearAllNotifications { status, error, isError -> answer = Answer(status, error, isError) }
        return await { answer }
    }

    @Test
    fun listComesNewestFirstAndSetsStartDate() {
        // Added out of order at 30, 1 and 10 minutes ago; the list must come back sorted newest
        // first.
        server.add("r1", notification("Old", 30), notification("New", 1), notification("Mid", 10))
        val core = core()
        val before = Instant.now()
        val answer = list(core)
        assertFalse(answer.isError)
        assertEquals(listOf("New", "Mid", "Old"), answer.data!!.map { it.message.header })
        with(answer.data!!.first()) {
            assertEquals("Sub New", message.subHeader)
            assertEquals("Body New", message.body)
            assertFalse(isRead)
            assertTrue(id.isNotEmpty())
        }
        // The start date must be no earlier than the moment just before the fetch.
        assertFalse(Instant.parse(core.startDateState).isBefore(before))
    }

    @Test
    fun unviewedCountFollowsTheNotificationsHeld() {
        server.add("r1", notification("One", 5), notification("Two", 3))
        val core = core()
        // The server counts notifications newer than the last view, which starts at the epoch, so
        // all 2 count. Adding a third makes 3.
        assertEquals(2, unviewed(core).data!!.unviewedCount)
        server.add("r1", notification("Three", 0))
        assertEquals(3, unviewed(core).data!!.unviewedCount)
    }

    @Test
    fun wrongTokenReportsTheServersCodeAndSendsNoRequest() {
        server.add("r1", notification("One", 5))
        val core = core(token = "wrong")
        for (answer in listOf(list(core), unviewed(core))) {
            assertTrue(answer.isError)
            assertEquals("INVALID_TOKEN", answer.error!!.getString("code"))
            assertEquals("ERROR", answer.error.getString("type"))
        }
        // Only one verify for both calls: the failed check is not repeated, and neither the list
        // nor the count is requested.
        assertEquals(listOf("GET /recipients/r1/verify"), server.requests)
    }

    @Test
    fun unreachableServerFailsTheTokenCheck() {
        // With the server stopped, the connection is refused, an IOException that is not an
        // InterruptedIOException. So the expected type is NETWORK_ERROR with the token-check code,
        // not TIMED_OUT.
        server.stop()
        val answer = list(core())
        assertTrue(answer.isError)
        assertEquals("TOKEN_VERIFICATION_FAILED", answer.error!!.getString("code"))
        assertEquals("NETWORK_ERROR", answer.error.getString("type"))
    }

    @Test
    fun markAsReadFlagsOneNotificationAndReportsAnUnknownId() {
        server.add("r1", notification("One", 5), notification("Two", 3))
        val core = core()
        // Ids are assigned by the server, so the id is looked up by header.
        val id = list(core).data!!.first { it.message.header == "One" }.id
        assertEquals(id, (call { core.markAsReadById(id, it) } as MarkAsReadByIdResponseData).id)
        assertEquals(listOf(id), core.markAsReadByIdState.replayCache)
        // Compared as maps, so the check ignores list order.
        assertEquals(mapOf("Two" to false, "One" to true), list(core).data!!.associate { it.message.header to it.isRead })

        // An unknown id gets the server's 404 NOTIFICATION_NOT_FOUND, delivered through onError.
        val error = call { core.markAsReadById("missing", it) } as JSONObject
        assertEquals("NOTIFICATION_NOT_FOUND", error.getString("code"))
    }

    @Test
    fun markAllAsReadStopsAtTheDateOrAtTheLastListFetch() {
        server.add("r1", notification("Old", 30), notification("Mid", 10))
        val core = core()
        // The cut-off is 20 minutes ago: Old (30 minutes) falls at or before it and becomes read,
        // while Mid (10 minutes) stays unread.
        val until = Instant.now().minus(20, ChronoUnit.MINUTES).toString()
        assertEquals("SUCCESS", (call { core.markAllAsRead(until, it) } as DataStatus).status)
        assertEquals(mapOf("Mid" to false, "Old" to true), list(core).data!!.associate { it.message.header to it.isRead })

        // Dated one minute ahead, so New is later than the start date of the last list fetch. With
        // no date given, the mark-all must leave New unread and mark Mid.
        server.add("r1", notification("New", -1))
        call { core.markAllAsRead(null, it) }
        assertEquals(listOf(core.startDateState), core.markAllAsReadState.replayCache)
        assertEquals(mapOf("New" to false, "Mid" to true, "Old" to true), list(core).data!!.associate { it.message.header to it.isRead })
    }

    @Test
    fun markAsViewedResetsTheUnviewedCount() {
        server.add("r1", notification("One", 5))
        val core = core()
        // Marking as viewed moves the server's last view to now, so the count drops to 0. The next
        // notification is dated one minute ahead, which avoids a tie with that instant, and the
        // count becomes 1.
        val viewed = call { core.markAsViewed(it) } as MarkAsViewedResponseData
        assertEquals(listOf(viewed), core.markAsViewedState.replayCache)
        assertEquals(0, unviewed(core).data!!.unviewedCount)
        server.add("r1", notification("Two", -1))
        assertEquals(1, unviewed(core).data!!.unviewedCount)
    }

    @Test
    fun deleteRemovesOneAndClearAllRemovesTheRest() {
        server.add("r1", notification("One", 5), notification("Two", 3), notification("Three", 1))
        val core = core()
        // The newest, "Three", comes first and is the one deleted.
        val id = list(core).data!!.first().id
        val deleted = delete(core, id)
        assertEquals("SUCCESS" to id, deleted.data!!.first!!.status to deleted.data.second)
        assertEquals(listOf("Two", "One"), list(core).data!!.map { it.message.header })

        assertEquals("SUCCESS", clearAll(core).data!!.status)
        // After clearing, the list comes back empty rather than null.
        assertEquals(emptyList<AllNotificationResponseData>(), list(core).data)
    }

    @Test
    fun wrongTokenFailsEveryUpdateAndSendsNone() {
        server.add("r1", notification("One", 5))
        val core = core(token = "wrong")
        val errors = listOf(
            call { core.markAsReadById("n1", it) }, call { core.markAllAsRead(null, it) }, call { core.markAsViewed(it) },
            delete(core, "n1").error, clearAll(core).error
        )
        errors.forEach { assertEquals("INVALID_TOKEN", (it as JSONObject).getString("code")) }
        // Every update fails with the server's code, and the log still holds only the single
        // verify request.
        assertEquals(listOf("GET /recipients/r1/verify"), server.requests)
    }
}
