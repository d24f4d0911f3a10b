/*
 * Declares the customer-profile HTTP endpoints for Retrofit to implement, covering reading,
 * editing and deleting the current customer, region lookup, device-token registration, avatar
 * upload and removal, and password change. All but the region list take a caller-supplied
 * Authorization header value. No request is sent until the returned Single or Completable is
 * subscribed.
 */
package com.talronor.clm.mobile.bp.member.data

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface BpMemberRemoteRepository {

    /**
     * Returns the raw Response so callers can check status and headers; a null cookie makes
     * Retrofit omit that header.
     */
    @GET("/b2c/me")
    fun getCustomerDetails(
            @Header("Authorization") token: String,
            @Header("Cookie") cookie: String? = null
    ): Single<Response<BpCustomerDetails>>

    @PATCH("/b2c/me")
    fun editCustomer(
            @Header("Authorization") token: String,
            @Header("Cookie") cookie: String? = null,
            @Body customer: BpMemberDataContract.Request.BpSendCustomer
    ): Completable

    @DELETE("/b2c/me")
    fun removeCustomer(
            @Header("Authorization") token: String
    ): Completable

    @GET("/b2c/country-regions")
    fun getCountryRegions(): Single<List<CountryRegions>>

    /**
     * Overloads editCustomer by parameter type; this one sends the Firebase token to the device
     * endpoint.
     */
    @PATCH("/b2c/me/mobile-device")
    fun editCustomer(
            @Header("Authorization") token: String,
            @Body tokenFirebase: FirebaseToken
    ): Completable

    /**
     * Multipart encoding sends fileBody as one part of the request body.
     */
    @Multipart
    @POST("/b2c/me/avatar")
    fun sendAvatar(
            @Header("Authorization") token: String,
            @Part fileBody: MultipartBody.Part
    ): Completable

    @DELETE("b2c/me/avatar")
    fun removeAvatar(
            @Header("Authorization") token: String
    ): Completable

    @POST("/b2c/me/password-change")
    fun changePassword(
            @Header("Authorization") token: String,
            @Header("Cookie") cookie: String? = null,
            @Body changePassword: ChangePassword
    ): Completable
}
