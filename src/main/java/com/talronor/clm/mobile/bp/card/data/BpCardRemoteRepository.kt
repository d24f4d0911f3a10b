/*
 * Retrofit interface for the customer card endpoints. Every call takes the Authorization header
 * value as a plain string, which BpCardRepository fills from the token repository's token.
 */
package com.talronor.clm.mobile.bp.card.data

import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BpCardRemoteRepository {

    /**
     * Returns the full identifier list, and the caller treats it as complete by deleting local
     * cards that are absent from it.
     */
    @GET("/b2c/me/identifiers")
    fun updateCustomerCards(@Header("Authorization") authorization: String): Single<List<BpCustomerCard>>

    /**
     * Carries no response body, so it completes on success and errors otherwise.
     */
    @POST("/b2c/me/link-identifier")
    fun linkCard(@Header("Authorization") authorization: String,
                 @Body data: BpCustomerCardDataContract.Request.BpLinkCard
    ) : Completable

    @POST("/b2c/me/order-identifier")
    fun orderIdentifier(@Header("Authorization") authorization: String,
                        @Body obj: BpCustomerCardDataContract.Request.BpOrderCard
    ) : Completable
}
