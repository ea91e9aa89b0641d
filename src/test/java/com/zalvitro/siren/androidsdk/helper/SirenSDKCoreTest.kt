package com.zalvitro.siren.androidsdk.helper

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponseData
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponseData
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
    private val server = NotificationServer("token-1").start()

    @After
    fun stop() = server.stop()

    private fun core(token: String = "token-1") = SirenSDKCore(token, "r1", server.baseUrl)

    private fun notification(header: String, minutesAgo: Long) = JsonParser.parseString(
        """{"createdAt":"${Instant.now().minus(minutesAgo, ChronoUnit.MINUTES)}",
           "message":{"header":"$header","subHeader":"Sub $header","body":"Body $header"}}"""
    ).asJsonObject

    /** Runs the paused main looper until result gives a value. */
    private fun <T> await(result: () -> T?): T {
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

    @Test
    fun listComesNewestFirstAndSetsStartDate() {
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
        assertFalse(Instant.parse(core.startDateState).isBefore(before))
    }

    @Test
    fun unviewedCountFollowsTheNotificationsHeld() {
        server.add("r1", notification("One", 5), notification("Two", 3))
        val core = core()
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
        assertEquals(listOf("GET /recipients/r1/verify"), server.requests)
    }

    @Test
    fun unreachableServerFailsTheTokenCheck() {
        server.stop()
        val answer = list(core())
        assertTrue(answer.isError)
        assertEquals("TOKEN_VERIFICATION_FAILED", answer.error!!.getString("code"))
        assertEquals("NETWORK_ERROR", answer.error.getString("type"))
    }
}
