/*
 * Turns a start and end point into the encoded overview polyline of the first route returned by a
 * Directions web service. The Retrofit client behind it is built once per instance. It logs full
 * request and response bodies through JsonLogger and parses responses with a Moshi that has the
 * RealmList adapter registered.
 */
package com.talronor.clm.mobileapp.location.domain

import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.repository.RestGoogleDirectionsAPI
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class DirectionsUseCase : LocationContract.DirectionsUseCase {

    val googleDirectionsAPI: RestGoogleDirectionsAPI = Retrofit.Builder()
        // The Maps web endpoint comes from the same setting as the app's other Maps calls.
        .baseUrl(System.getProperty("clm.maps.url", "https://maps.googleapis.com"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(RealmListJsonAdapterFactory()).build()))
        .client(OkHttpClient.Builder().addInterceptor(
            HttpLoggingInterceptor(JsonLogger()).apply { level = HttpLoggingInterceptor.Level.BODY }
        ).build())
        .build()
        .create(RestGoogleDirectionsAPI::class.java)

    override fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String): Single<String> {
        // Points are sent as "lat,lng" text, so LatLng(52.2, 21.0) becomes "52.2,21.0". The call
        // runs on the IO scheduler, and an empty routes list makes first() throw inside map, which
        // fails the Single.
        return googleDirectionsAPI.getDirections("${from.latitude},${from.longitude}",
            "${to.latitude},${to.longitude}", apiKey)
            .subscribeOn(Schedulers.io())
            .map { it.routes.first().overview_polyline.points }
    }
}
