/*
 * Retrofit builds each suspend method into an HTTP request. Paths without a leading slash resolve
 * against the base URL. Each method returns the raw Response, so a non-2xx status comes back as a
 * value instead of being thrown, and its body must be read from errorBody.
 */
package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponse
import com.zalvitro.siren.androidsdk.data.model.AuthenticationResponse
import com.zalvitro.siren.androidsdk.data.model.BulkUpdateBody
import com.zalvitro.siren.androidsdk.data.model.ClearAllNotificationsResponse
import com.zalvitro.siren.androidsdk.data.model.DeleteNotificationByIdResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAllAsReadResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAsReadByIdResponse
import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponse
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The notification server's calls, relative to one recipient's base URL.
 */
internal interface SirenApi {
    @GET("verify")
    suspend fun verifyToken(): Response<AuthenticationResponse>

    @GET("notifications")
    suspend fun fetchAllNotifications(): Response<AllNotificationResponse>

    @GET("notifications/unviewed-count")
    suspend fun fetchUnViewedNotificationsCount(): Response<UnViewedNotificationResponse>

    /**
     * Retrofit URL-encodes the id into the path segment.
     */
    @PATCH("notifications/{id}/read")
    suspend fun markAsReadById(@Path("id") id: String): Response<MarkAsReadByIdResponse>

    /**
     * Shares its path with clearAllNotifications; the body's BulkUpdateType decides the action,
     * and SirenSDKCore sends MARK_AS_READ here.
     */
    @POST("notifications/bulk-update")
    suspend fun markAllAsRead(@Body body: BulkUpdateBody): Response<MarkAllAsReadResponse>

    /**
     * A POST with no request body.
     */
    @POST("notifications/viewed")
    suspend fun markAsViewed(): Response<MarkAsViewedResponse>

    @DELETE("notifications/{id}")
    suspend fun deleteNotificationById(@Path("id") id: String): Response<DeleteNotificationByIdResponse>

    /**
     * The same bulk-update path; SirenSDKCore sends MARK_AS_DELETED here.
     */
    @POST("notifications/bulk-update")
    suspend fun clearAllNotifications(@Body body: BulkUpdateBody): Response<ClearAllNotificationsResponse>
}
