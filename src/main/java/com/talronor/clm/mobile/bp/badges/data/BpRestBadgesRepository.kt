/*
 * Declares the Retrofit endpoints for the current user's badges, categories and one badge's
 * details, each returning a Single of realm model objects.
 */
package com.talronor.clm.mobile.bp.badges.data

import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface BpRestBadgesRepository {

    @GET("b2c/me/badges")
    fun getBadges(@Header("Authorization") authorization: String): Single<List<BpBadge>>

    @GET("b2c/me/badge-categories")
    fun getBadgeCategories(@Header("Authorization") authorization: String): Single<List<BpBadgeCategory>>

    /**
     * The Authorization value is sent as passed in, and withCode fills the badgeCode path segment.
     */
    @GET("b2c/me/badges/{badgeCode}")
    fun getBadgeDetails(@Header("Authorization") authorization: String, @Path("badgeCode") withCode: String): Single<BpBadge>

}
