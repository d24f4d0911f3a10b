/*
 * Declares a Retrofit endpoint that asks for directions between two points and returns one
 * reactive result mapped into the contract's directions model.
 */
package com.talronor.clm.mobile.bp.location.data

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BpRestGoogleDirectionsAPI {
    /**
     * The leading slash resolves against the host root of the base URL, and the two headers send
     * the app's package and certificate along with the key.
     */
    @GET("/maps/api/directions/json")
    fun getDirections(@Header("X-Android-Package") applicationId: String,
                      @Header("X-Android-Cert") certificate: String,
                      @Query("origin") originLatLng: String,
                      @Query("destination") destinationLatLng: String,
                      @Query("key") apiKey: String) : Single<BpLocationDataContract.Response.BpGoogleDirection.BpDirections>
}
