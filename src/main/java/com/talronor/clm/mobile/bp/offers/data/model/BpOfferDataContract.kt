/*
 * Defines the shape of an offer that the Realm model implements, the field-name strings used to
 * query it, and the body of an accept-offer request.
 */
package com.talronor.clm.mobile.bp.offers.data.model

import com.squareup.moshi.Json

interface BpOfferDataContract {

    interface BpOffer {
        val code: String
        val name: String
        val description: String
        val smallImageId: String?
        val largeImageId: String?
        val startDate: String?
        val endDate: String?
        val partner: String
        val status: String
        val statusName: String
        val category: String
        val categoryName: String
        val interactive: Boolean
        val ccOptInOnly: Boolean
        var startDateLong: Long?
        var endDateLong: Long?
        var hasEndDate: Boolean
        var availableAnywhere: Boolean
        var pushedLocally: Boolean
        val hashedSmallImageId: String?
        val hashedLargeImageId: String?
        var accepted: Boolean
        var priority: Int?

        companion object {
            // Each constant must match a property name of the Realm class exactly, because queries
            // take field names as strings. Renaming a property without its constant breaks only at
            // runtime.
            const val NAME_FIELD = "name"
            const val PRIORITY_FIELD = "priority"
            const val START_DATE_LONG_FIELD = "startDateLong"
            const val END_DATE_LONG_FIELD = "endDateLong"
            // This dotted path queries through the locationCodes list into each element's
            // stringValue.
            const val LOCATION_CODES_STRING_VALUE_FIELD = "locationCodes.stringValue"
            const val ACCEPTED_FIELD = "accepted"
            const val STATUS_FIELD = "status"
            const val PARTNER_FIELD = "partner"
            const val AVAILABLE_ANYWHERE_FIELD = "availableAnywhere"
            const val HAS_END_DATE_FIELD = "hasEndDate"
        }
    }

    interface BpRealmString {
        val stringValue: String
    }

    interface Request {

        /**
         * Moshi writes code under the JSON key "code". The default value lets the class be built
         * with no arguments.
         */
        data class AcceptOfferRequest(
            @Json(name = "code")
            var code: String = ""
        )

    }

}
