/*
 * Retrofit interface that asks for a route between two points, sending origin, destination and API
 * key as query parameters, and emits the reply as a Single<Directions>.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.location.data.model.Directions
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface RestGoogleDirectionsAPI {

    @GET("/maps/api/directions/json")
    fun getDirections(
            @Query("origin") originLatLng: String,
            @Query("destination") destinationLatLng: String,
            @Query("key") apiKey: String): Single<Directions>

}
