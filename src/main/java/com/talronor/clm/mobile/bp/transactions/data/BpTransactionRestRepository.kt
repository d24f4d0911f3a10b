/*
 * Declares the Retrofit calls to the b2c/me endpoints for transactions, receipts and orders, each
 * returned as an RxJava Single. Every call needs the caller to pass the full Authorization header
 * value.
 */
package com.talronor.clm.mobile.bp.transactions.data

import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface BpTransactionRestRepository {

    /**
     * Wrapping in Response keeps the status and headers and delivers non-2xx replies as values,
     * not errors. A null firstResult or maxResults leaves that query parameter out.
     */
    @GET("b2c/me/account/transactions")
    fun getTransactions(@Header("Authorization") authorization: String,
                        @Query("firstResult") firstResult: Int? = null,
                        @Query("maxResults") maxResults: Int? = null): Single<Response<List<BpTransaction>>>

    @GET("b2c/me/transactions/{id}")
    fun getTransactionDetails(@Header("Authorization") authorization: String,
                              @Path("id") transactionId: Long): Single<BpTransaction>

    @Streaming
    @GET("b2c/me/transactions/{id}/receipt")
    fun downloadPdfReceipt(@Header("Authorization") authorization: String,
                           @Path("id") transactionId: Long): Single<Response<ResponseBody>>
    
    @GET("b2c/me/orders")
    fun getOrders(@Header("Authorization") authorization: String): Single<List<BpOrder>>

    @GET("b2c/me/orders/{id}")
    fun getOrderDetails(@Header("Authorization") authorization: String,
                        @Path("id") transactionId: Long): Single<BpOrder>

}
