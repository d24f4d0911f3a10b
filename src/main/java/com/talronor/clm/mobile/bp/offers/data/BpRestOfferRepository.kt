/*
 * Declares the Retrofit HTTP endpoints for offers. Each call returns an RxJava Single or
 * Completable, and the request is only sent once it is subscribed. Responses decode straight into
 * the Realm offer class, and the caller passes the Authorization header value exactly as it should
 * be sent.
 */
package com.talronor.clm.mobile.bp.offers.data

import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BpRestOfferRepository {

    @GET("b2c/me/offers")
    fun getOffers(
        @Header("Authorization") accessToken: String
    ): Single<List<BpOffer>>

    @GET("b2c/offers")
    fun getPublicOffers(): Single<List<BpOffer>>

    @GET("b2c/me/offers/{code}")
    fun getOffer(
        @Header("Authorization") accessToken: String,
        @Path("code") withCode : String
    ): Single<BpOffer>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment in the base URL, unlike the relative paths above.
     */
    @GET("/b2c/me/accepted-offers")
    fun getAcceptedOffers(
        @Header("Authorization") accessToken: String
    ): Single<List<BpOffer>>

    @POST("/b2c/me/accepted-offers")
    fun acceptOffer(
        @Header("Authorization") accessToken: String,
        @Body acceptOfferRequest: BpOfferDataContract.Request.AcceptOfferRequest
    ): Completable
}
