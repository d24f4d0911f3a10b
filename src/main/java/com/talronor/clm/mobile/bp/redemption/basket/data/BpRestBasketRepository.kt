/*
 * Declares the Retrofit endpoints for basket redemption orders: one posts to a dedicated
 * simulation path, and the other posts to the order path with a simulate query flag. Both send an
 * Authorization header, an optional Cookie header and the order request body. Both return a
 * single-emission stream of the raw Response wrapping nullable transaction data.
 */
package com.talronor.clm.mobile.bp.redemption.basket.data

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BpRestBasketRepository {

    @POST("b2c/me/redemptions-simulate")
    fun orderSimulate(
        @Header("Authorization") authorization: String,
        @Header("Cookie") cookie: String? = null,
        @Body data: BpBasketDataContract.Request.BpOrderRequest): Single<Response<BpBasketDataContract.Response.BpBasketTransactionData?>>

    /**
     * The simulate query value decides whether this same path runs a simulation or places the
     * order.
     */
    @POST("b2c/me/redemptions")
    fun order(@Header("Authorization") authorization: String,
              @Header("Cookie") cookie: String? = null,
              @Query("simulate") doSimulate: Boolean,
              @Body data: BpBasketDataContract.Request.BpOrderRequest): Single<Response<BpBasketDataContract.Response.BpBasketTransactionData?>>
}
