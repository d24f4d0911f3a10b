/*
 * Retrofit endpoint that POSTs a points transfer with the token in the Authorization header.
 */
package com.talronor.clm.mobile.bp.transfer_points.data

import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BpTransferPointsRestRepository {
    
    /**
     * The header value is the token string as passed, with no prefix added here.
     */
    @POST("/b2c/me/points-transfer")
    fun transferPoints(
        @Header("Authorization") token: String,
        @Body transferPointsRequest: BpTransferPointsDataContract.Request.BpTransferPointsRequest
    ): Single<BpTransferPointsDataContract.Response.BpTransferPointsResponse>
}
