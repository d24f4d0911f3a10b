/*
 * Retrofit endpoints for the signed-in user's messages: list, unread count, details, acknowledge
 * and delete. Every call takes the Authorization header value from its caller. Reads return a
 * Single with the parsed body, while acknowledge and delete return a Completable that reports only
 * success or failure.
 */
package com.talronor.clm.mobile.bp.communication.data

import com.talronor.clm.mobile.bp.communication.data.model.BpMessagesCount
import com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BpMessagesRestRepository {

    /**
     * statuses is a single String, so several statuses must already be joined into one query value
     * by the caller.
     */
    @GET("b2c/me/messages")
    fun getMessages(
        @Header("Authorization") authToken: String,
        @Query("statuses") statuses: String
    ): Single<List<BpMessage>>
    @GET("b2c/me/messages-count")
    fun getMessagesCount(
        @Header("Authorization") authToken: String,
        @Query("status") status: String
    ): Single<BpMessagesCount>

    /**
     * The path placeholder is named code but is filled from messageId.
     */
    @GET("b2c/me/messages/{code}")
    fun getMessageDetails (
        @Header("Authorization") authToken: String,
        @Path("code") messageId: Long
    ): Single<BpMessage>

    /**
     * No body parameter is declared, so only the header and the path id identify the message.
     */
    @Headers("Content-Type: application/json")
    @POST("b2c/me/messages/{id}/acknowledge")
    fun acknowledgeMessage(
        @Header("Authorization") authToken: String,
        @Path("id") messageId: Long
    ): Completable

    @Headers("Content-Type: application/json")
    @POST("b2c/me/messages/{id}/delete")
    fun deleteMessage(
        @Header("Authorization") authToken: String,
        @Path("id") messageId: Long
    ): Completable
}
