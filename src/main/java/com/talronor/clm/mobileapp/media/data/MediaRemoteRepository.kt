/*
 * Retrofit declarations for the avatar endpoint: a multipart POST uploads the file and a DELETE
 * removes it, each sending the given Authorization header and completing without a response body.
 */
package com.talronor.clm.mobileapp.media.data

import io.reactivex.Completable

import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MediaRemoteRepository {

    @Multipart
    @POST("b2c/me/avatar")
    fun sendAvatar(@Header("Authorization") authorization: String, @Part file: MultipartBody.Part): Completable

    @DELETE("b2c/me/avatar")
    fun removeAvatar(@Header("Authorization") authorization: String): Completable
}
