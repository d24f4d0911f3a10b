/*
 * Moshi-mapped body and reply of the points transfer, keyed by the JSON names shown.
 */
package com.talronor.clm.mobile.bp.transfer_points.data.model

import com.squareup.moshi.Json

interface BpTransferPointsDataContract {

    interface Request {

        /**
         * Fields default to empty strings, and points travels as a JSON string.
         */
        data class BpTransferPointsRequest(
            @Json(name = "points")
            val points: String = "",
            @Json(name = "targetIdentifierNo")
            val targetIdentifierNo: String = ""
        )
    }
    
    interface Response {
        
        data class BpTransferPointsResponse(
            @Json(name = "transactionId")
            val transactionId: Long
        )
    }
}
