/*
 * Holds the JSON request bodies for ordering a card and for linking an existing card, plus a
 * read-only interface for a customer card. Moshi maps each field to the JSON key named in its
 * @Json annotation. An order body nests BpOrderCardAddress under "address".
 */
package com.talronor.clm.mobile.bp.card.data.model

import com.squareup.moshi.Json

interface BpCustomerCardDataContract {

    interface Request {
        /**
         * Every field defaults to an empty string except country, which defaults to "BE".
         */
        data class BpOrderCardAddress(
            @Json(name = "street")
            val street: String = "",

            @Json(name = "house")
            val house: String = "",

            @Json(name = "apartmentNumber")
            val apartmentNumber: String = "",

            @Json(name = "postalCode")
            val postalCode: String = "",

            @Json(name = "city")
            val city: String = "",

            @Json(name = "country")
            val country: String = "BE"
        )

        /**
         * Only address has no default, so every order must be built with an address; channel
         * defaults to "O".
         */
        data class BpOrderCard(
            @Json(name = "channel")
            val channel: String = "O",

            @Json(name = "orderReason")
            val orderReason: String = "",

            @Json(name = "orderType")
            val orderType: String = "",

            @Json(name = "address")
            val address: BpOrderCardAddress
        )

        data class BpLinkCard(
            @Json(name = "identifierNo")
            val identifierNo: String = ""
        )
    }

    interface BpCustomerCard {

        val id: Long

        val identifierNo: String

        val identifierTypeCode: String

        val identifierTypeDescription: String

        val status: String

        val statusName: String

        val redemptionEnabled: Boolean

        val barcode: String

        /**
         * This is the only nullable member, so readers of a card must handle a missing value.
         */
        val identifierSecretNo: String?
    }
}
