/*
 * Retrofit interface with two endpoints. resetPassword posts the reset body and only signals
 * completion. getPrograms fetches the program list as a single emission.
 */
package com.talronor.clm.mobileapp.login.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RestLoginRepository {

    @POST("b2c/password-reset")
    fun resetPassword(@Body data: ResetPasswordData): Completable

    @GET("b2c/programs")
    fun getPrograms(): Single<List<Program>>

}
