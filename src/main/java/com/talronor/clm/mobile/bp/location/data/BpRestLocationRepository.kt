/*
 * Retrofit endpoints that load every location or a single one by id, each as a Single that emits
 * once or fails.
 */
package com.talronor.clm.mobile.bp.location.data

import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface BpRestLocationRepository {
    @GET("/b2c/locations-ext")
    fun getLocations() : Single<List<BpLocation>>

    @GET("/b2c/locations/{locationId}")
    fun getLocation(@Path("locationId") locationId : Long) : Single<BpLocation>
}
