/*
 * Declares the Retrofit HTTP endpoints for rewards: the member and guest reward lists, a single
 * reward's details, posting a review, reading comments and listing categories. Every call takes
 * the full Authorization header value from its caller and returns an RxJava Single or Completable,
 * so no request is sent until something subscribes.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BpRestRewardRepository {

    /**
     * Lists rewards under the b2c/me path; Retrofit leaves out any query whose argument is null,
     * and Kotlin callers that omit mobileDisplayed send true.
     */
    @GET("b2c/me/rewards")
    fun getRewards(@Header("Authorization") token: String,
                   @Query("status") status: String?,
                   @Query("endDateFrom") endDateFrom: String?,
                   @Query("category") category: String?,
                   @Query("mobileDisplayed") mobileDisplayed: Boolean = true
    ): Single<MutableList<BpReward>>

    /**
     * Takes the same filters as getRewards, but uses the path without me and sends no
     * mobileDisplayed query.
     */
    @GET("b2c/rewards")
    fun getRewardsGuest(@Header("Authorization") token: String,
                   @Query("status") status: String?,
                   @Query("endDateFrom") endDateFrom: String?,
                   @Query("category") category: String?
    ): Single<MutableList<BpReward>>

    @GET("b2c/rewards/{id}")
    fun getRewardDetails(@Header("Authorization") token: String,
                         @Path("id") idReward: String
    ): Single<BpReward>

    /**
     * The Completable carries no response body, only completion or an error.
     */
    @POST("b2c/me/rewards/{id}/reviews")
    fun sendReview(@Header("Authorization") token: String,
                   @Path("id") id: String,
                   @Body rewardReview: BpRewardDataContract.Request.BpRewardReview
    ): Completable

    @GET("b2c/rewards/{id}/comments")
    fun getRewardComment(@Header("Authorization") token: String,
                         @Path("id") id: String
    ): Single<MutableList<BpComment>>

    @GET("b2c/reward-categories")
    fun getRewardCategory(@Header("Authorization") token: String): Single<MutableList<BpRewardCategory>>
}
