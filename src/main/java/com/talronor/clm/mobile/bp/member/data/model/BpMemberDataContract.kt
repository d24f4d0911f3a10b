/*
 * Declares the member data contract: interfaces that extend the shared customer details and
 * permissions with extra fields, an empty Response marker, and Moshi-annotated request classes. A
 * BpSendCustomer nests an optional BpSendAddress and BpSendPermissions, so one object carries the
 * whole customer payload. Each @Json name equals its property name, so the JSON keys match the
 * Kotlin names.
 */
package com.talronor.clm.mobile.bp.member.data.model

import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.Permissions
import com.squareup.moshi.Json

interface BpMemberDataContract {

    interface BpCustomerDetails: CustomerDetails {
        var facebookLoginEnabled: Boolean
        var googleLoginEnabled: Boolean
        var sendAvatarTimestamp: Long
        var salutName: String
        var accountId: Long
        var documentNo: String
        var documentType: String
        var virtualCardNo: String
        /**
         * Redeclared as a var override, so every implementation must let this balance be written
         * as well as read.
         */
        override var mainPointsBalance: Long
        /**
         * Narrows the inherited type to BpPermissions, so callers reach the extra flags without
         * casting.
         */
        override val permissions: BpPermissions
        /**
         * Nullable, unlike the login flags above, so implementations may leave it unset.
         */
        var termAndConditionAcceptance: Boolean?

    }

    interface BpPermissions: Permissions {
        /**
         * Nullable like geoLocation, thirdPartyAdverts and analytics, whereas push below must
         * always hold a value.
         */
        var publOnline: Boolean?
        var push: Boolean
        var geoLocation: Boolean?
        var thirdPartyAdverts: Boolean?
        var analytics: Boolean?
    }

    /**
     * Empty marker type with no members.
     */
    interface Response

    interface Request {

        /**
         * termAndConditionAcceptance defaults to true, so a caller that omits it still sends
         * acceptance, while address and permissions default to null.
         */
        data class BpSendCustomer constructor(
            @Json(name = "login") val login: String?,
            @Json(name = "firstName") val firstName: String?,
            @Json(name = "lastName") val lastName: String?,
            @Json(name = "birthDate") val birthDate: String?,
            @Json(name = "gender") val gender: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "documentNo") val documentNo: String?,
            @Json(name = "documentType") val documentType: String?,
            @Json(name = "address") val address: BpSendAddress? = null,
            @Json(name = "permissions") val permissions: BpSendPermissions? = null,
            @Json(name = "termAndConditionAcceptance") val termAndConditionAcceptance: Boolean = true,
        )

        data class BpSendAddress constructor(
            @Json(name = "email") val email: String?,
            @Json(name = "street") val street: String?,
            @Json(name = "postalCode") val postalCode: String?,
            @Json(name = "city") val city: String?,
            @Json(name = "phone") val phone: String?,
            @Json(name = "mobile") val mobile: String?,
            @Json(name = "house") val house: String?,
            @Json(name = "region") val region: String?,
            @Json(name = "country") val country: String?,
        )

        /**
         * The channel flags default to false and the remaining flags to null, so
         * BpSendPermissions() gives every channel off and the other flags unset.
         */
        data class BpSendPermissions constructor(
            @Json(name = "adverts") val adverts: Boolean? = null,
            @Json(name = "email") val email: Boolean = false,
            @Json(name = "info") val info: Boolean = false,
            @Json(name = "post") val post: Boolean = false,
            @Json(name = "sms") val sms: Boolean = false,
            @Json(name = "phone") val phone: Boolean = false,
            @Json(name = "push") val push: Boolean = false,
            @Json(name = "publOnline") val publOnline: Boolean? = null,
            @Json(name = "geoLocation") val geoLocation: Boolean? = null,
            @Json(name = "thirdPartyAdverts") val thirdPartyAdverts: Boolean? = null,
            @Json(name = "analytics") val analytics: Boolean? = null
        )

    }
}
