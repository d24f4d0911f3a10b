/*
 * Retrofit service that POSTs enrollment data as the body. The Completable signals only success or
 * error.
 */
package com.talronor.clm.mobileapp.enroll.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface EnrollRemoteRepository {

    @POST("/b2c/enrollment")
    fun enroll(@Body data: EnrollmentData): Completable

}
