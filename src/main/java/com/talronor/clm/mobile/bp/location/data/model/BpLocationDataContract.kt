/*
 * Declares the shapes of location data: interfaces that location, address and attribute models
 * implement (attributes held in a Realm list), plus Moshi-mapped classes for a feedback request
 * body and for responses carrying pump products and Google Directions and Distance Matrix results.
 * Each @Json name fixes the JSON key, so Kotlin property names can change without altering what is
 * parsed or sent.
 */
package com.talronor.clm.mobile.bp.location.data.model

import com.squareup.moshi.Json

import io.realm.RealmList

interface BpLocationDataContract {

    interface BpLocation {

        companion object {
            /**
             * Matches the partnerCode property name below; keep the two identical if either is
             * renamed.
             */
            const val LOCATION_PARTNER_FIELD = "partnerCode"
        }

        val id: Long
        val code: String
        val name: String
        val type: String
        val typeName: String
        val status: String
        val statusName: String
        val partnerCode: String
        val partnerName: String
        val address: BpAddress?
        val open24h: Boolean
        val carwash: Boolean
        val shop: Boolean
        val bakeryBistro: Boolean
        val truckParking: Boolean
        val ultimate: Boolean

        /**
         * Declared var, unlike the other location members, so favourite status can be changed on
         * an existing object.
         */
        var isFavourite: Boolean
        /**
         * The out projection lets an implementer expose a RealmList of its own attribute subtype.
         */
        val attributes: RealmList<out BpLocationAttribute>
    }

    interface BpAddress {

        val name: String
        val addressLine1: String
        val addressLine2: String
        val addressLine3: String
        val region: String?
        val city: String
        val additionalInfo: String?
        val street: String
        val house: String
        val apartmentNumber: String?
        val postalCode: String
        val country: String
        val countryName: String
        val phone: String
        val mobile: String
        val fax: String
        val email: String
        val latitude: Double
        val longitude: Double
    }

    interface BpLocationAttribute {
        val code: String
        val value: String
        /**
         * Mutable so the key can be assigned after the attribute is built.
         */
        var compoundKey: String
    }

    interface BpJourneyPlannerLatLng {
        val latitude: Double
        val longitude: Double
    }

    interface Request {

        data class BpLocationFeedbackRequest(
            @Json(name = "starsNo") val starsNo: Long = 0,
            @Json(name = "comment") val comment: String? = null
            )
    }

    interface Response {

        data class BpLocationProducts(
            @Json(name = "pumpNumber") val pumpNumber: Int,
            @Json(name = "products") val products: List<BpLocationProduct>,
            )

        data class BpLocationProduct(
            @Json(name = "code") val code: String,
            @Json(name = "name") val name: String,
            )

        interface BpGoogleDirection {

            data class BpDirections(
                @Json(name = "routes") val routes: List<Route> = emptyList()
            )

            data class Route(
                @Json(name = "overview_polyline") val overview_polyline: Polyline,
                @Json(name = "legs") val legs: List<Leg> = emptyList()
            )

            data class Polyline(
                @Json(name = "points") val points: String = ""
            )

            data class Leg(
                @Json(name = "steps") val steps: List<Step> = emptyList(),
            )

            data class Step(
                @Json(name = "polyline") val polyline: Polyline,
            )
        }

        interface BpGoogleMatrix {

            /**
             * In the Distance Matrix format, rows follow origin order and each row's elements
             * follow destination order.
             */
            data class BpDrivingDistance(
                @Json(name = "origin_addresses") val origin_addresses: List<String>,
                @Json(name = "destination_addresses") val destination_addresses: List<String>,
                @Json(name = "rows") val rows: List<BpDrivingDistanceRow>,
                @Json(name = "status") val status: String,
            )

            data class BpDrivingDistanceRow(
                @Json(name = "elements") val elements: List<BpDrivingDistanceElement>,
            )

            data class BpDrivingDistanceElement(
                @Json(name = "distance") val distance: BpDrivingDistanceItem = BpDrivingDistanceItem("", ""),
                @Json(name = "duration") val duration: BpDrivingDistanceItem = BpDrivingDistanceItem("", ""),
                @Json(name = "status") val status: String,
            )

            data class BpDrivingDistanceItem(
                @Json(name = "text") val text: String,
                @Json(name = "value") val value: String,
            )
        }
    }
}
