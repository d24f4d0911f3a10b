/*
 * Declares the Retrofit endpoints for the login, token refresh and token revocation calls, one
 * interface method per HTTP request. The form-encoded methods send each @Field parameter as a form
 * field, and Retrofit leaves out fields whose value is null, so the nullable defaults send only
 * the fields a caller fills in. Some methods return Single<Response<AuthorizationData>> rather
 * than the bare body, so callers can read the status code and headers as well as the parsed
 * AuthorizationData. Calls that return no data use Completable.
 */
package com.talronor.clm.mobileapp.core.data.token

import com.talronor.clm.mobileapp.core.data.model.EmptyRequestDataClass
import com.talronor.clm.mobileapp.core.data.model.realm.AuthorizationData

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenRestRepository {

    /**
     * Username and password default to empty strings, so a call that gives neither still sends
     * both fields, with empty values.
     */
    @FormUrlEncoded
    @POST("b2c/login")
    fun authorize(@Field("username") username: String = "",
                              @Field("password") password: String = "",
                              @Field("program_id") programId: String? = null,
                              @Field("program_code") programCode: String? = null,
                              @Field("token") socialToken: String? = null,
                              @Field("tokenTypeCode") socialType: String? = null,
                              @Field("channel") channel: String = "O",
                              @Field("clientCode") clientCode: String = "ANDROID",
                              @Field("captchaToken") captchaToken: String? = null,
                              @Field("clientImei") imei: String? = null): Single<AuthorizationData>

  /**
   * Returns the full Response, so the caller can inspect the status and headers; a Cookie header
   * is attached only when cookie is not null.
   */
  @FormUrlEncoded
  @POST("b2c/login-android")
  fun authorizeBp(@Header("Cookie") cookie: String? = null,
                  @Field("username") username: String = "",
                  @Field("password") password: String = "",
                  @Field("program_id") programId: String? = null,
                  @Field("program_code") programCode: String? = null,
                  @Field("token") socialToken: String? = null,
                  @Field("tokenTypeCode") socialType: String? = null,
                  @Field("channel") channel: String = "O",
                  @Field("clientCode") clientCode: String = "ANDROID",
                  @Field("clientApp") clientApp: String = "MA",
                  @Field("captchaToken") captchaToken: String? = null,
                  @Field("clientImei") imei: String? = null): Single<Response<AuthorizationData>>

  /**
   * The leading slash makes Retrofit resolve this path from the host root instead of appending it
   * to the base URL's path. The Authorization header value is sent exactly as the caller passes
   * it.
   */
  @Headers("Content-Type: application/json")
  @POST("/b2c/login/otp/tokens")
  fun authorizeBpResendVerificationCode(@Header("Authorization") authorization: String,
                                    @Body obj: EmptyRequestDataClass): Completable

  /**
   * Sends a social token and an optional sso_channel, with no username or password fields.
   */
  @FormUrlEncoded
  @POST("b2c/login-with-social")
  fun authorizeSocial(@Field("program_id") programId: String? = null,
                      @Field("program_code") programCode: String? = null,
                      @Field("token") socialToken: String? = null,
                      @Field("channel") channel: String = "O",
                      @Field("sso_channel") ssoChannel: String? = null) : Single<AuthorizationData>

  /**
   * The Cookie header and every null field are omitted from the request, so the caller controls
   * exactly what the server receives.
   */
  @FormUrlEncoded
  @POST("b2c/refresh-token")
  fun refreshToken(@Header("Cookie") cookie: String? = null,
                   @Field("refresh_token") refreshToken: String? = null,
                   @Field("program_code") programCode: String? = null,
                   @Field("channel") channel: String = "O"): Single<Response<AuthorizationData>>

  /**
   * Posts to the same endpoint as refreshToken, adding an X-CLM-OTP-Token header when otpToken is
   * not null.
   */
  @FormUrlEncoded
  @POST("b2c/refresh-token")
  fun refreshTokenWithOtp(@Header("Cookie") cookie: String? = null,
                          @Header("X-CLM-OTP-Token") otpToken: String? = null,
                          @Field("refresh_token") refreshToken: String? = null,
                          @Field("program_code") programCode: String? = null,
                          @Field("channel") channel: String = "O"): Single<Response<AuthorizationData>>

  /**
   * The refresh token is required here, while the channel field is sent only when sessionChannel
   * is not null.
   */
  @FormUrlEncoded
  @POST("b2c/revoke_token")
  fun revokeToken(@Field("refresh_token") refreshToken: String,
                  @Field("channel") sessionChannel: String? = null): Completable
}
