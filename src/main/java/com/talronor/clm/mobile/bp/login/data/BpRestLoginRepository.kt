/*
 * Declares the Retrofit endpoints for bp login flows, with paths under b2c/ relative to the
 * client's base URL. The Completable methods complete on success and error on failure, because the
 * RxJava call adapter maps HTTP errors. changePassword returns the whole Response so the caller
 * can read its headers.
 */
package com.talronor.clm.mobile.bp.login.data

import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobileapp.login.data.Program

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BpRestLoginRepository {

    @GET("b2c/programs")
    fun getPrograms():Single<List<Program>>

    @POST("b2c/password-reset")
    fun resetPassword(@Body data: BpLoginDataContract.Request.BpResetPasswordData): Completable

    @POST("b2c/enrollment/customer-activation")
    fun activateAccount(@Body data: BpLoginDataContract.Request.BpActivationAccountData): Completable

    @POST("b2c/enrollment/resend-activation-email")
    fun resendVerification(@Body data: BpLoginDataContract.Request.BpResendVerificationData): Completable

    @POST("b2c/change-password")
    fun changePassword(@Header("Cookie") cookie: String? = null,
                       @Body data: BpLoginDataContract.Request.BpChangePasswordData): Single<Response<String>>
}
