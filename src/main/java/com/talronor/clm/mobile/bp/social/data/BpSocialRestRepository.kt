/*
 * Declares the Retrofit endpoints for social enrolment and login; each call only signals
 * completion or failure, with no response body read.
 */
package com.talronor.clm.mobile.bp.social.data

import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface BpSocialRestRepository {
    @POST("/b2c/social-enrollment")
    fun preEnroll(@Body data: BpEnrollDataContract.Request.BpEnrollSocialData): Completable

    @POST("/b2c/social-enrollment")
    fun enroll(@Body data: BpEnrollDataContract.Request.BpEnrollData): Completable

    @POST("/b2c/login-with-social")
    fun login(): Completable
}
