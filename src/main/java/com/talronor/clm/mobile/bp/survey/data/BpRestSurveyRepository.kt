/*
 * Declares the Retrofit endpoints for the current user's surveys: listing surveys, fetching one,
 * listing filled surveys and posting answers. Every call takes the caller's Authorization header
 * value as it is, and results come back as RxJava streams typed as the Realm model classes.
 */
package com.talronor.clm.mobile.bp.survey.data

import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BpRestSurveyRepository {

    @GET("b2c/me/surveys")
    fun getSurveyList(@Header("Authorization") auth:String): Single<List<BpSurvey>>

    /**
     * The code argument fills the {id} path segment, so a survey's code serves as its id in the
     * URL.
     */
    @GET("b2c/me/surveys/{id}")
    fun getSurvey(@Header("Authorization") auth: String, @Path("id") code: String): Single<BpSurvey>

    @GET("b2c/me/filled-surveys")
    fun getFilledSurveyList(@Header("Authorization") auth: String): Single<List<BpSurveyFilled>>

    /**
     * Returns a Completable, so the caller sees only success or an error and no response body.
     */
    @POST("b2c/me/filled-surveys")
    fun sendSurvey(@Header("Authorization") auth: String, @Body obj: BpSurveyRequest): Completable

}
