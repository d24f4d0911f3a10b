/*
 * Declares a Retrofit GET for the user's identifiers, sending the token value unchanged as the
 * Authorization header.
 */
package com.talronor.clm.mobileapp.fulfillment.data

import com.talronor.clm.mobileapp.fulfillment.data.model.realm.Identifier

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header

interface RestFulFillmentRepository {

    @GET("/b2c/me/identifiers")
    fun getIdentifiers(@Header("Authorization") authorization: String): Single<List<Identifier>>
}
