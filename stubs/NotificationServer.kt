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
            else -> answer(exchange.requestMethod, path.drop(2), inbox)
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(method: String, route: List<String>, inbox: Inbox): Pair<Int, JsonObject> {
        fun createdAt(notification: JsonObject) = Instant.parse(notification["createdAt"].asString)
        return when ("$method ${route.joinToString("/")}") {
            "GET verify" -> data(JsonObject().apply { addProperty("status", "SUCCESS") })
            "GET notifications" ->
                data(JsonArray().apply { inbox.notifications.sortedByDescending(::createdAt).forEach(::add) })
            "GET notifications/unviewed-count" -> data(JsonObject().apply {
                addProperty("unviewedCount", inbox.notifications.count { createdAt(it) > inbox.lastViewedAt })
            })
            else -> error(404, "NOT_FOUND", "No such call: $method ${route.joinToString("/")}")
        }
    }

    private fun data(data: JsonElement) = 200 to JsonObject().apply { add("data", data) }

    private fun error(status: Int, code: String, message: String) = status to JsonObject().apply {
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    }
}
