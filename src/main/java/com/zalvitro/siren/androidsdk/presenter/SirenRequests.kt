/*
 * Builds one Retrofit client of SirenApi for a single recipient and turns each of its calls into
 * either parsed data or an error JSON. Every public call goes through send, which returns a pair
 * holding either the body or the error, never both. The flow methods wrap that pair in one emitted
 * state, and verifyToken reduces it to null or an error. The Gson instance is shared by the
 * response converter and by send's parsing of error bodies, so both read the same model shapes.
 * Each flow is cold: its request runs again every time it is collected.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponse
import com.zalvitro.siren.androidsdk.data.model.AuthenticationResponse
import com.zalvitro.siren.androidsdk.data.model.BulkUpdateBody
import com.zalvitro.siren.androidsdk.data.model.ClearAllNotificationsResponse
import com.zalvitro.siren.androidsdk.data.model.DeleteNotificationByIdResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAllAsReadResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponse
import com.zalvitro.siren.androidsdk.data.model.ErrorResponse
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponse
import com.zalvitro.siren.androidsdk.data.state.AllNotificationState
import com.zalvitro.siren.androidsdk.data.state.ClearAllNotificationsState
import com.zalvitro.siren.androidsdk.data.state.DeleteNotificationByIdState
import com.zalvitro.siren.androidsdk.data.state.MarkAllAsReadState
import com.zalvitro.siren.androidsdk.data.state.MarkAsReadByIdState
import com.zalvitro.siren.androidsdk.data.state.MarkAsViewedViewedState
import com.zalvitro.siren.androidsdk.data.state.NotificationUnViewedState
import com.zalvitro.siren.androidsdk.utils.constants.GENERIC_API_ERROR
import com.zalvitro.siren.androidsdk.utils.constants.SirenErrorTypes
import com.zalvitro.siren.androidsdk.utils.constants.TIMED_OUT
import com.zalvitro.siren.androidsdk.utils.constants.TOKEN_VERIFICATION_FAILED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.InterruptedIOException

/**
 * The calls to the notification server for one recipient. Each gives a flow of its state, holding
 * either the body's data or the error JSON: {"type", "code", "message"}.
 */
internal class SirenRequests(baseUrl: String, token: String, recipientId: String) {
    /**
     * Shared by the converter below and by send, which parses error bodies with it into the same
     * response type.
     */
    private val gson = Gson()
    private val api = Retrofit.Builder()
        .baseUrl("${baseUrl.trimEnd('/')}/recipients/$recipientId/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(SirenApi::class.java)

    /**
     * The token check: null when the server verified the token, else the error JSON, with
     * TOKEN_VERIFICATION_FAILED unless the server named a code.
     */
    suspend fun verifyToken(): JSONObject? {
        // The fallback makes network and parse failures report the token-check code rather than
        // GENERIC_API_ERROR.
        val (body, error) = send(AuthenticationResponse::class.java, { it.error }, TOKEN_VERIFICATION_FAILED) { verifyToken() }
        // An error from send wins; otherwise a call that succeeded but whose status is not
        // "SUCCESS", or is missing, still fails the check.
        return error ?: if (body?.responseData?.status == "SUCCESS") null
        else errorJson(SirenErrorTypes.ERROR, TOKEN_VERIFICATION_FAILED, "Token verification failed")
    }

    /**
     * One request per collection, one emission: the error from send, or the body's list with a
     * null error.
     */
    fun fetchAllNotifications(): Flow<AllNotificationState> = flow {
        val (body, error) = send(AllNotificationResponse::class.java, { it.error }) { fetchAllNotifications() }
        emit(AllNotificationState(error, body?.allNotificationResponse))
    }

    fun fetchUnViewedNotificationsCount(): Flow<NotificationUnViewedState> = flow {
        val (body, error) = send(UnViewedNotificationResponse::class.java, { it.error }) { fetchUnViewedNotificationsCount() }
        emit(NotificationUnViewedState(error, body?.unViewedNotificationResponse))
    }

    fun markAsReadById(id: String): Flow<MarkAsReadByIdState> = flow {
        val (body, error) = send(MarkAsReadByIdResponse::class.java, { it.error }) { markAsReadById(id) }
        emit(MarkAsReadByIdState(error, body?.markAsReadByIdResponse))
    }

    /**
     * The result is named response so that body inside the lambda still means the request body
     * parameter.
     */
    fun markAllAsRead(body: BulkUpdateBody): Flow<MarkAllAsReadState> = flow {
        val (response, error) = send(MarkAllAsReadResponse::class.java, { it.error }) { markAllAsRead(body) }
        emit(MarkAllAsReadState(error, response?.markAllAsReadResponse))
    }

    fun markAsViewed(): Flow<MarkAsViewedViewedState> = flow {
        val (body, error) = send(MarkAsViewedResponse::class.java, { it.error }) { markAsViewed() }
        emit(MarkAsViewedViewedState(error, body?.markAsViewedResponse))
    }

    fun deleteNotificationById(id: String): Flow<DeleteNotificationByIdState> = flow {
        val (body, error) = send(DeleteNotificationByIdResponse::class.java, { it.error }) { deleteNotificationById(id) }
        emit(DeleteNotificationByIdState(error, body?.deleteNotificationByIdResponse))
    }

    fun clearAllNotifications(body: BulkUpdateBody): Flow<ClearAllNotificationsState> = flow {
        val (response, error) = send(ClearAllNotificationsResponse::class.java, { it.error }) { clearAllNotifications(body) }
        emit(ClearAllNotificationsState(error, response?.clearAllNotificationsResponse))
    }

    /**
     * Runs one call. An error body (on any status) gives the server's code; a timed-out call
     * TIMED_OUT; any other failure fallbackCode.
     */
    private suspend fun <T> send(
        type: Class<T>,
        error: (T) -> ErrorResponse?,
        fallbackCode: String = GENERIC_API_ERROR,
        call: suspend SirenApi.() -> Response<T>
    ): Pair<T?, JSONObject?> = try {
        // Runs the endpoint chosen by the caller's lambda on the API proxy. Retrofit's
        // Response-returning suspend calls do not throw on non-2xx statuses, so the status is
        // checked below.
        val response = api.call()
        // On a non-2xx status body() is null, so the error body is parsed as the same type T to
        // reach its error field. For example, a 401 carrying {"error":{"code":"INVALID_TOKEN"}}
        // yields a T whose error holds that code.
        val body = response.body() ?: response.errorBody()?.charStream()?.let { gson.fromJson(it, type) }
        val serverError = body?.let(error)
        // Success needs a 2xx status, a body and no error field, so a 200 that carries an error
        // still fails. A 503 without a readable error gives the fallback code and the message
        // "HTTP 503".
        if (response.isSuccessful && body != null && serverError == null) body to null
        else null to errorJson(SirenErrorTypes.ERROR, serverError?.code ?: fallbackCode, serverError?.message ?: "HTTP ${response.code()}")
    } catch (e: IOException) {
        // Timeouts such as SocketTimeoutException are InterruptedIOExceptions and get TIMED_OUT.
        // Other I/O failures, such as a refused connection, get fallbackCode. Both are typed
        // NETWORK_ERROR. Other exceptions, coroutine cancellation included, are not caught here.
        null to errorJson(SirenErrorTypes.NETWORK_ERROR, if (e is InterruptedIOException) TIMED_OUT else fallbackCode, e.toString())
    } catch (e: JsonParseException) {
        // Gson's syntax and I/O failures on a malformed body both extend JsonParseException.
        null to errorJson(SirenErrorTypes.ERROR, fallbackCode, e.toString())
    }

    /**
     * The type is the enum name, such as "NETWORK_ERROR". A null message leaves the "message" key
     * out, because JSONObject.put with a null value removes the mapping.
     */
    private fun errorJson(type: SirenErrorTypes, code: String, message: String?) =
        JSONObject().put("type", type.name).put("code", code).put("message", message)
}
