/*
 * Retrofit interface with one POST call that submits a virtual-pot request and returns the
 * resulting transaction.
 */
package com.talronor.clm.mobile.bp.virtual_pot.data

import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BpVirtualPotRestRepository {
    /**
     * The header value is sent exactly as given, and the request object becomes the JSON body.
     */
    @POST("/b2c/me/transactions/virtual-pot")
    fun virtualPot(@Header("Authorization") authorization: String, @Body obj: BpVirtualPotDataContract.Request.BpVirtualPotRequest): Single<BpVirtualPotDataContract.Response.BpVirtualPotResponse>
}
