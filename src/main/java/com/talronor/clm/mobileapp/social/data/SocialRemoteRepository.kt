/*
 * Retrofit endpoint that posts an enrollment payload as the body and completes without a response
 * value.
 */
package com.talronor.clm.mobileapp.social.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface SocialRemoteRepository {

    @POST("/b2c/enrollment")
    fun enroll(
        @Body socialEnrollmentData: SocialEnrollmentData
    ): Completable

}
