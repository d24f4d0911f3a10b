/*
 * Declares the Retrofit POST calls for notifications: registering a push token, sent as a query
 * parameter, and reporting a clicked action, sent as the request body. The caller supplies the
 * Authorization value on every call.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import com.talronor.clm.mobileapp.communication.data.model.ActionModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationRemoteRepository {
    @POST("services/mobile/customer/activateNotifications")
    fun updateNotificationToken(
        @Header("Authorization") authorization: String,
        @Header("clm_client_channel") channel: String,
        @Query("token") token: String
    ): Observable<Any>

    @POST("services/mobile/customer/clickAction")
    fun clickAction(@Header("Authorization") authorization: String, @Body model: ActionModel): Observable<Any>
}
