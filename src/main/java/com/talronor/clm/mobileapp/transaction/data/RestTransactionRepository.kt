/*
 * Declares the Retrofit GET calls for the transaction list and for one transaction by its id, each
 * sending the given authorization value as a header and emitting once through a Single.
 */
package com.talronor.clm.mobileapp.transaction.data

import com.talronor.clm.mobileapp.transaction.data.model.realm.Transaction

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface RestTransactionRepository {

    @GET("b2c/me/transactions")
    fun getTransactions(@Header("Authorization") authorization: String): Single<List<Transaction>>

    @GET("b2c/me/transactions/{id}")
    fun getTransactionDetails(@Header("Authorization") authorization: String, @Path("id") idTransaction: Long): Single<Transaction>

}
