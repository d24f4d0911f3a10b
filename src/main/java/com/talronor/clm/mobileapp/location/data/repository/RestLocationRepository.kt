/*
 * Retrofit interface that fetches every location with its attributes as realm Location objects in
 * one response.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.location.data.model.realm.Location
import io.reactivex.Single
import retrofit2.http.GET

interface RestLocationRepository {

    @GET("/b2c/locations?includeAttributes=true")
    fun getLocations(): Single<List<Location>>

}
