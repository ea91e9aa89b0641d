package com.zalvitro.siren.androidsdk.presenter

import com.zalvitro.siren.androidsdk.data.model.AllNotificationResponse
import com.zalvitro.siren.androidsdk.data.model.AuthenticationResponse
import com.zalvitro.siren.androidsdk.data.model.UnViewedNotificationResponse
import retrofit2.Response
import retrofit2.http.GET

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
}
