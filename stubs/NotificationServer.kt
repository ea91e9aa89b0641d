/*
 * stubs/: a stand-in for the notification server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver and Gson) that holds each recipient's notifications in
 * memory, as its caller (a test or the example) gives them, and answers the library's calls from
 * what it holds. It is compiled with the tests and the example only, never with the library.
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

/** The server for one token; start() binds it to a free port of 127.0.0.1. */
class NotificationServer(private val token: String) {
    private class Inbox(val notifications: MutableList<JsonObject> = mutableListOf(), var lastViewedAt: Instant = Instant.EPOCH)

    private val inboxes = HashMap<String, Inbox>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var lastId = 0

    /** Every request received, as "METHOD path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The base URL to hand to the library. */
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * Makes the recipient known and adds its notifications, in the list's shape: "message" with
     * "header", "subHeader", "body"; "createdAt" (now when left out); "id" and "isRead" optional.
     */
    @Synchronized
    fun add(recipientId: String, vararg notifications: JsonObject) {
        val inbox = inboxes.getOrPut(recipientId) { Inbox() }
        for (given in notifications) {
            val notification = given.deepCopy()
            if (!notification.has("id")) notification.addProperty("id", "n${++lastId}")
            if (!notification.has("createdAt")) notification.addProperty("createdAt", Instant.now().toString())
            if (!notification.has("isRead")) notification.addProperty("isRead", false)
            notification.addProperty("requestId", "q$lastId")
            inbox.notifications += notification
        }
    }

    fun start() = apply {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) = exchange.use {
        val path = exchange.requestURI.path.trim('/').split('/')
        requests += "${exchange.requestMethod} /${path.joinToString("/")}"
        val inbox = inboxes[path.getOrNull(1)]
        val (status, answer) = when {
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $token" -> error(401, "INVALID_TOKEN", "Unknown token")
            path[0] != "recipients" || inbox == null -> error(404, "INVALID_RECIPIENT_ID", "Unknown recipient")
            else -> answer(exchange.requestMethod, path.drop(2), inbox, exchange.requestBody.reader().readText())
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(method: String, route: List<String>, inbox: Inbox, body: String): Pair<Int, JsonObject> {
        fun createdAt(notification: JsonObject) = Instant.parse(notification["createdAt"].asString)
        val call = "$method ${route.joinToString("/")}"
        val found = inbox.notifications.find { it["id"].asString == route.getOrNull(1) }
        val success = JsonObject().apply { addProperty("status", "SUCCESS") }
        return when {
            call == "GET verify" -> data(success)
            call == "GET notifications" ->
                data(JsonArray().apply { inbox.notifications.sortedByDescending(::createdAt).forEach(::add) })
            call == "GET notifications/unviewed-count" -> data(JsonObject().apply {
                addProperty("unviewedCount", inbox.notifications.count { createdAt(it) > inbox.lastViewedAt })
            })
            call == "POST notifications/viewed" -> {
                inbox.lastViewedAt = Instant.now()
                data(JsonObject().apply { addProperty("lastViewedAt", inbox.lastViewedAt.toString()) })
            }
            call == "POST notifications/bulk-update" -> {
                val update = JsonParser.parseString(body).asJsonObject
                val until = update["until"]?.let { Instant.parse(it.asString) } ?: Instant.now()
                val older = inbox.notifications.filter { createdAt(it) <= until }
                when (update["operation"]?.asString) {
                    "MARK_AS_READ" -> older.forEach { it.addProperty("isRead", true) }
                    "MARK_AS_DELETED" -> inbox.notifications.removeAll(older)
                    else -> return error(400, "INVALID_OPERATION", "Unknown operation")
                }
                data(success)
            }
            route.size > 1 && route[0] == "notifications" && found == null ->
                error(404, "NOTIFICATION_NOT_FOUND", "No notification ${route[1]}")
            call == "PATCH notifications/${route.getOrNull(1)}/read" -> {
                found!!.addProperty("isRead", true)
                data(JsonObject().apply { addProperty("id", route[1]) })
            }
            call == "DELETE notifications/${route.getOrNull(1)}" -> {
                inbox.notifications.remove(found)
                data(success)
            }
            else -> error(404, "NOT_FOUND", "No such call: $call")
        }
    }

    private fun data(data: JsonElement) = 200 to JsonObject().apply { add("data", data) }

    private fun error(status: Int, code: String, message: String) = status to JsonObject().apply {
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    }
}
