/*
 * Moshi writes each property under its @field:Json name, so Kotlin names can change but the JSON
 * names are what the endpoints read. BpEnrollData nests the address and permissions objects. Each
 * verify class carries one value to check (an e-mail, a login or an identifier), and two of them
 * also take an optional captcha token. BpEnrollSocialData carries a social channel and its token.
 */
package com.talronor.clm.mobile.bp.enroll.data.model

import com.squareup.moshi.Json

/**
 * Request bodies of the enrolment endpoints. BpEnrollData is filled field by field from the
 * enrolment form, so its members are mutable and start empty.
 */
interface BpEnrollDataContract {
    interface Request {
        /**
         * Address and permissions start as empty objects, never null, so form steps can set their
         * fields in place and both objects are always part of the body.
         */
        data class BpEnrollData(
            @field:Json(name = "login") var login: String? = null,
            @field:Json(name = "password") var password: String? = null,
            @field:Json(name = "firstName") var firstName: String? = null,
            @field:Json(name = "lastName") var lastName: String? = null,
            @field:Json(name = "gender") var gender: String? = null,
            @field:Json(name = "birthDate") var birthDate: String? = null,
            @field:Json(name = "title") var title: String? = null,
            @field:Json(name = "documentType") var documentType: String? = null,
            @field:Json(name = "documentNo") var documentNo: String? = null,
            @field:Json(name = "captchaToken") var captchaToken: String? = null,
            @field:Json(name = "socialToken") var socialToken: String? = null,
            @field:Json(name = "socialChannel") var socialChannel: String? = null,
            @field:Json(name = "address") var address: BpEnrollAddress = BpEnrollAddress(),
            @field:Json(name = "permissions") var permissions: BpEnrollPermissions = BpEnrollPermissions()
        )

        /**
         * Contact data (e-mail, phone, mobile) lives here, not at the top level of the enrolment
         * body.
         */
        data class BpEnrollAddress(
            @field:Json(name = "email") var email: String? = null,
            @field:Json(name = "street") var street: String? = null,
            @field:Json(name = "postalCode") var postalCode: String? = null,
            @field:Json(name = "city") var city: String? = null,
            @field:Json(name = "region") var region: String? = null,
            @field:Json(name = "country") var country: String? = null,
            @field:Json(name = "phone") var phone: String? = null,
            @field:Json(name = "mobile") var mobile: String? = null
        )

        /**
         * Each consent has three states: null when unanswered, otherwise the user's yes or no.
         */
        data class BpEnrollPermissions(
            @field:Json(name = "adverts") var adverts: Boolean? = null,
            @field:Json(name = "email") var email: Boolean? = null,
            @field:Json(name = "sms") var sms: Boolean? = null,
            @field:Json(name = "push") var push: Boolean? = null,
            @field:Json(name = "post") var post: Boolean? = null,
            @field:Json(name = "phone") var phone: Boolean? = null,
            @field:Json(name = "publOnline") var publOnline: Boolean? = null,
            @field:Json(name = "thirdPartyAdverts") var thirdPartyAdverts: Boolean? = null,
            @field:Json(name = "geoLocation") var geoLocation: Boolean? = null
        )

        /**
         * The e-mail has no default and must be given; the captcha token is optional.
         */
        data class BpEnrollVerifyEmailData(
            @field:Json(name = "email") val email: String,
            @field:Json(name = "captchaToken") val captchaToken: String? = null
        )

        data class BpEnrollVerifyLoginData(
            @field:Json(name = "login") val login: String,
            @field:Json(name = "captchaToken") val captchaToken: String? = null
        )

        /**
         * Only the identifier number is sent.
         */
        data class BpEnrollVerifyIdentifierData(
            @field:Json(name = "identifierNo") val identifierNo: String
        )

        /**
         * Both values are required here, unlike the social fields of BpEnrollData, which may stay
         * null.
         */
        data class BpEnrollSocialData(
            @field:Json(name = "socialChannel") val socialChannel: String,
            @field:Json(name = "token") val token: String
        )
    }
}
