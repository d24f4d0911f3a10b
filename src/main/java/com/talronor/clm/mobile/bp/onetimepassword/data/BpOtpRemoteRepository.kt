/*
 * Declares Retrofit calls that edit the signed-in customer, change their password and place
 * redemption orders, each returning an RxJava type. Each of these three actions has a partner
 * endpoint that posts an empty body to an "otp/tokens" path to request a new verification code.
 * The action calls take the code and a cookie as optional headers.
 */
package com.talronor.clm.mobile.bp.onetimepassword.data

import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.data.model.EmptyRequestDataClass

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface BpOtpRemoteRepository {

    /**
     * A null otpToken or cookie leaves that header out of the request entirely, so a first attempt
     * can be sent without them and retried with them.
     */
    @PATCH("/b2c/me")
    @Headers("Content-Type: application/json")
    fun editCustomer(@Header("Authorization") tokenHeader: String, @Header("X-CLM-OTP-Token") otpToken: String? = null, @Header("Cookie") cookie: String? = null, @Body obj: BpOtpDataContract.Request.BpSendCustomer): Completable

    @POST("/b2c/me/otp/tokens")
    @Headers("Content-Type: application/json")
    fun editCustomerResendVerificationCode(@Header("Authorization") tokenHeader: String, @Body obj: EmptyRequestDataClass): Completable

    @POST("/b2c/me/password-change")
    fun changePassword(@Header("Authorization") tokenHeader: String, @Header("X-CLM-OTP-Token") otpToken: String? = null, @Header("Cookie") cookie: String? = null, @Body obj: BpOtpDataContract.Request.BpChangePassword): Completable

    @POST("/b2c/me/password-change/otp/tokens")
    fun changePasswordResendVerificationCode(@Header("Authorization") tokenHeader: String, @Body obj: EmptyRequestDataClass): Completable

    /**
     * The response is wrapped in Response, so non-success statuses and headers reach the caller
     * instead of failing the Single; simulate is sent as "true" or "false".
     */
    @POST("b2c/me/redemptions")
    fun order(@Header("Authorization") tokenHeader: String, @Header("X-CLM-OTP-Token") otpToken: String? = null, @Header("Cookie") cookie: String? = null, @Query("simulate") doSimulate: Boolean, @Body data: BpOtpDataContract.Request.BpOrderRequest): Single<Response<BpBasketDataContract.Response.BpBasketTransactionData>>

    @POST("b2c/me/redemptions/otp/tokens")
    fun orderResendVerificationCode(@Header("Authorization") tokenHeader: String, @Body obj: EmptyRequestDataClass): Completable
}
