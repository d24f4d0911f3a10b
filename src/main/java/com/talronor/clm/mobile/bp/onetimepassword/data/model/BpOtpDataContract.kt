/*
 * All members are read-only, so each body is built whole in one constructor call and any change
 * means a copy. Every BpSendCustomer member is nullable with a null default, so a profile body can
 * carry any subset of fields. Password changes use BpChangePassword, and reward orders use
 * BpOrderRequest with one BpOrderReward per basket line. Moshi takes JSON names from the
 * @field:Json annotations, so a property name can differ from its JSON name.
 */
package com.talronor.clm.mobile.bp.onetimepassword.data.model

import com.squareup.moshi.Json

/**
 * Request bodies of the calls that a one-time password confirms: profile edit, password change and
 * reward order.
 */
interface BpOtpDataContract {
    interface Request {
        /**
         * Both passwords default to an empty string, so the no-argument form yields a body with
         * two empty values.
         */
        data class BpChangePassword(
            @field:Json(name = "oldPassword") val oldPassword: String = "",
            @field:Json(name = "newPassword") val newPassword: String = ""
        )

        data class BpSendCustomer(
            @field:Json(name = "login") val login: String? = null,
            @field:Json(name = "firstName") val firstName: String? = null,
            @field:Json(name = "lastName") val lastName: String? = null,
            @field:Json(name = "birthDate") val birthDate: String? = null,
            @field:Json(name = "gender") val gender: String? = null,
            @field:Json(name = "title") val title: String? = null,
            @field:Json(name = "documentNo") val documentNo: String? = null,
            @field:Json(name = "documentType") val documentType: String? = null,
            @field:Json(name = "address") val address: BpSendAddress? = null,
            @field:Json(name = "permissions") val permissions: BpSendPermissions? = null
        )

        /**
         * The province property is written under the JSON name region, the same name the enrolment
         * address uses.
         */
        data class BpSendAddress(
            @field:Json(name = "email") val email: String? = null,
            @field:Json(name = "street") val street: String? = null,
            @field:Json(name = "postalCode") val postalCode: String? = null,
            @field:Json(name = "city") val city: String? = null,
            @field:Json(name = "phone") val phone: String? = null,
            @field:Json(name = "mobile") val mobile: String? = null,
            @field:Json(name = "region") val province: String? = null,
            @field:Json(name = "country") val country: String? = null
        )

        /**
         * Besides the consents sent at enrolment, this set also has info and analytics.
         */
        data class BpSendPermissions(
            @field:Json(name = "adverts") val adverts: Boolean? = null,
            @field:Json(name = "email") val email: Boolean? = null,
            @field:Json(name = "info") val info: Boolean? = null,
            @field:Json(name = "post") val post: Boolean? = null,
            @field:Json(name = "sms") val sms: Boolean? = null,
            @field:Json(name = "phone") val phone: Boolean? = null,
            @field:Json(name = "push") val push: Boolean? = null,
            @field:Json(name = "publOnline") val publOnline: Boolean? = null,
            @field:Json(name = "geoLocation") val geoLocation: Boolean? = null,
            @field:Json(name = "thirdPartyAdverts") val thirdPartyAdverts: Boolean? = null,
            @field:Json(name = "analytics") val analytics: Boolean? = null
        )

        /**
         * This has the same JSON fields as BpBasketDataContract's order address but is a separate
         * type, so a value of one cannot be passed as the other.
         */
        data class BpOrderAddress(
            @field:Json(name = "firstName") val firstName: String? = null,
            @field:Json(name = "lastName") val lastName: String? = null,
            @field:Json(name = "country") val country: String? = null,
            @field:Json(name = "region") val region: String? = null,
            @field:Json(name = "city") val city: String? = null,
            @field:Json(name = "street") val street: String? = null,
            @field:Json(name = "postalCode") val postalCode: String? = null
        )

        /**
         * None of the three fields has a default, so all must be given; pointsAmount is sent as
         * given, and nothing here derives it from the quantity.
         */
        data class BpOrderReward(
            @field:Json(name = "rewardPricePlanId") val rewardPricePlanId: Long,
            @field:Json(name = "quantity") val quantity: Int,
            @field:Json(name = "pointsAmount") val pointsAmount: Long
        )

        /**
         * deliveryAddress has no default, so every caller passes it, null when the order has no
         * delivery address; the card number fields may be left out.
         */
        data class BpOrderRequest(
            @field:Json(name = "deliveryAddress") val deliveryAddress: BpOrderAddress?,
            @field:Json(name = "basketItems") val basketItems: List<BpOrderReward>,
            @field:Json(name = "customerCardNumberSecret") val customerCardNumberSecret: String? = null,
            @field:Json(name = "customerCardNumber") val customerCardNumber: String? = null
        )
    }
}
