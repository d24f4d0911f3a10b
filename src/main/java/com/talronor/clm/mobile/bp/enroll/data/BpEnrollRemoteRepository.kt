/*
 * Declares Retrofit POST endpoints for enrollment and for verifying email, login and identifier
 * data, each sending a request object as the JSON body. Completable results complete on a 2xx
 * status and error otherwise.
 */
package com.talronor.clm.mobile.bp.enroll.data

import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BpEnrollRemoteRepository {
  /**
   * Leading slashes make these paths resolve from the host root of the base URL and not below any
   * base path.
   */
  @POST("/b2c/enrollment")
  fun enroll(@Body data: BpEnrollDataContract.Request.BpEnrollData): Completable

  /**
   * Returns the raw response, so a non-2xx status does not error; callers read the headers and
   * must check the status themselves.
   */
  @POST("/b2c/enrollment-android")
  fun enrollBp(@Body data: BpEnrollDataContract.Request.BpEnrollData): Single<Response<ResponseBody>>

  @POST("/b2c/enrollment/email-verification")
  fun verifyEmail(@Body data: BpEnrollDataContract.Request.BpEnrollVerifyEmailData): Completable

  @POST("/b2c/enrollment/email-verification-android")
  fun verifyEmailBp(@Body data: BpEnrollDataContract.Request.BpEnrollVerifyEmailData): Completable

  @POST("/b2c/enrollment/login-verification-android")
  fun verifyLoginBp(@Body data: BpEnrollDataContract.Request.BpEnrollVerifyLoginData): Completable

  @POST("/b2c/enrollment/identifier-verification")
  fun verifyIdentifier(@Body data: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable

  /**
   * Uses the same request type as verifyIdentifier, posted to the mgm path.
   */
  @POST("/b2c/enrollment/mgm-identifier-verification")
  fun verifyMgmIdentifier(@Body data: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable
}
