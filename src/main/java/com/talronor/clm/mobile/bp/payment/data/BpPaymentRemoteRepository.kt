/*
 * Declares the Retrofit HTTP calls for payment methods and mobile transactions, all under /b2c/me.
 * Each call takes the Authorization header value as given by the caller. Calls that read data
 * return a Single of the parsed body. PATCH and DELETE calls return Completable, which carries no
 * response body.
 */
package com.talronor.clm.mobile.bp.payment.data

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BpPaymentRemoteRepository {

    /**
     * Returns the stored initialization model, keyed by brand in Realm.
     */
    @POST("/b2c/me/payment-methods/initialization")
    fun initPaymentMethod(
        @Header("Authorization") authorizationToken: String,
        @Body bpInitPaymentMethodModel: BpPaymentDataContract.Request.BpInitPaymentMethodModel
    ): Single<BpInitPaymentMethod>

    @POST("/b2c/me/payment-methods")
    fun enrollPaymentMethod(
        @Header("Authorization") authorizationToken: String,
        @Body bpEnrollPaymentMethod: BpPaymentDataContract.Request.BpEnrollPaymentMethod
    ): Single<BpPaymentDataContract.Response.BpEnrollPaymentMethod>

    /**
     * mopId fills the {mopId} segment of the path. The authorization model goes in the request
     * body.
     */
    @POST("/b2c/me/payment-methods/{mopId}/authorize")
    fun paymentAuthorization(
        @Header("Authorization") authorizationToken: String,
        @Path("mopId") mopId: Long,
        @Body paymentAuthorizationModel: BpPaymentDataContract.Request.BpPaymentAuthorizationModel
    ): Single<BpPaymentDataContract.Response.BpPaymentAuthorizationResponse>

    /**
     * Looks up one enrolled card by mopId. uuidApp is sent as a query parameter.
     */
    @GET("/b2c/me/payment-methods/{mopId}")
    fun getEnrolledCardForId(
        @Header("Authorization") authorizationToken: String,
        @Path("mopId") mopId: Long,
        @Query("uuidApp") uuidApp: String
    ) : Single<BpPaymentEnrolledCard>

    /**
     * Sends the edited card model as a PATCH body. Completion only reports that the call
     * succeeded, with no returned card.
     */
    @PATCH("/b2c/me/payment-methods/{mopId}")
    fun editEnrolledCardForId(
        @Header("Authorization") authorizationToken: String,
        @Path("mopId") mopId: Long,
        @Query("uuidApp") uuidApp: String,
        @Body bpEnrolledCardModel: BpPaymentDataContract.Request.BpEnrolledCardModel
    ) : Completable

    /**
     * Returns all methods of payment in one object, holding enrolled cards and pending
     * enrollments.
     */
    @GET("/b2c/me/payment-methods")
    fun getPaymentMethods(
        @Header("Authorization") authorizationToken: String,
        @Query("uuidApp") uuidApp: String
    ): Single<BpMethodsOfPayment>

    @GET("/b2c/me/mobile-transactions/{transactionId}")
    fun getMobileTransactionForId(
        @Header("Authorization") authorizationToken: String,
        @Path("transactionId") transactionId: Long
    ) : Single<BpMobileTransaction>

    /**
     * crowning defaults to true when callers omit it. Retrofit sends it as crowning=true.
     */
    @GET("/b2c/me/mobile-transactions")
    fun getMobileTransactions(
        @Header("Authorization") authorizationToken: String,
        @Query("crowning") crowning: Boolean = true
    ) : Single<List<BpMobileTransaction>>

    /**
     * Takes no parameters besides the header. The response type says whether a transaction is in
     * progress.
     */
    @GET("/b2c/me/mobile-transactions/in-progress")
    fun pendingMobileTransactionCheck(
        @Header("Authorization") authorizationToken: String
    ) : Single<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse>

    /**
     * Deletion needs both uuidEnc and uuidApp as query parameters, alongside the mopId path
     * segment.
     */
    @DELETE("/b2c/me/payment-methods/{mopId}")
    fun deletePaymentMethodForId(
        @Header("Authorization") authorizationToken: String,
        @Path("mopId") mopId: Long,
        @Query("uuidEnc") uuidEnc: String,
        @Query("uuidApp") uuidApp: String
    ) : Completable

    /**
     * Both ids are path segments, so a transaction is addressed under its payment method.
     */
    @DELETE("/b2c/me/payment-methods/{mopId}/transactions/{transactionId}")
    fun abortPaymentForIds(
        @Header("Authorization") authorizationToken: String,
        @Path("mopId") mopId: Long,
        @Path("transactionId") transactionId: Long
    ) : Completable

}
