/*
 * Declares the member's own-profile endpoints under /b2c/me as a Retrofit interface, which
 * Retrofit implements at runtime. Each call returns an RxJava Single or Completable that runs the
 * request only when subscribed, and every method takes the Authorization header value from its
 * caller.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.SendCustomer
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface RestMemberRepository {

    @GET("/b2c/me")
    fun getCustomerDetails(@Header("Authorization") authorization: String): Single<CustomerDetails>

    @POST("/b2c/me/password-change")
    fun changePassword(@Header("Authorization") authorization: String, @Body changePassword : ChangePassword): Completable

    /**
     * Sends a SendCustomer rather than the full CustomerDetails, so only the fields that type
     * carries are uploaded.
     */
    @PATCH("/b2c/me")
    fun editCustomer(@Header("Authorization") authorization: String, @Body customer: SendCustomer) : Completable

    /**
     * Uploads the avatar as a multipart body. The part is nullable, and Retrofit leaves out a null
     * part.
     */
    @Multipart
    @POST("/b2c/me/avatar")
    fun sendAvatar(@Header("Authorization") authorization: String, @Part multipartBody: MultipartBody.Part?): Completable
}
