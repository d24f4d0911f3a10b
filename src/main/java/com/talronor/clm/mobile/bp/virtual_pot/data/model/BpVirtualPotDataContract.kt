/*
 * Moshi-mapped JSON models for the virtual-pot call: the request body that is sent and the
 * response carrying the transaction id.
 */
package com.talronor.clm.mobile.bp.virtual_pot.data.model

import com.squareup.moshi.Json

interface BpVirtualPotDataContract {
    interface Response {
        data class BpVirtualPotResponse(
            @field:Json(name = "transactionId") val transactionId: Long
        )
    }

    interface Request {
        /**
         * The defaults (empty location code, pump 0, no coupons) allow construction with no
         * arguments, and these values are sent unless the caller sets them.
         */
        data class BpVirtualPotRequest(
            @field:Json(name = "locationCode") val locationCode: String = "",
            @field:Json(name = "pumpNo") val pumpNo: Long = 0,
            @field:Json(name = "coupons") val coupons: List<String> = listOf()
        )
    }
}
