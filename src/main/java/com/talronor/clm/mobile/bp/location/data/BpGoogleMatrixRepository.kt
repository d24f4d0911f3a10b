/*
 * Declares the Retrofit call to the Google Distance Matrix JSON endpoint, returning the parsed
 * response as a single-emission Rx Single.
 */
package com.talronor.clm.mobile.bp.location.data

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BpGoogleMatrixRepository {

    /**
     * Google checks the X-Android-Package and X-Android-Cert headers against an API key's Android
     * app restrictions; the query values are sent as given.
     */
    @GET("/maps/api/distancematrix/json")
    fun getDrivingDistance(
            @Header ("X-Android-Package") applicationId: String,
            @Header("X-Android-Cert") certificate: String,
            @Query ("origins") originLocations: String,
            @Query ("destinations") destinationLocations: String,
            @Query ("key") apiKey: String,
            @Query ("units") units: String
    ): Single<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance>
}
