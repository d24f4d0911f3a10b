/*
 * Describes the data for card payments: interfaces for mobile transactions, enrolled cards and
 * pending card enrollments (the card lists held in Realm lists), JSON request and response bodies
 * for enrolling a card, authorizing and aborting a payment, and shared string constants for
 * statuses, card types and enrollment error codes. The interfaces only declare read access, apart
 * from a few mutable flags, so implementations decide where the values come from. Moshi maps each
 * body field to the JSON key named in its @Json annotation.
 */
package com.talronor.clm.mobile.bp.payment.data.model

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.squareup.moshi.Json
import io.realm.RealmList

interface BpPaymentDataContract {

    /**
     * The payment status a confirmation state holds; the state keeps it as a whole.
     */
    interface BpPaymentStatus

    interface BpInitPaymentMethod {
        val brandCreated: Boolean
        val brand: String
    }

    /**
     * Adds its fields to the sorting fields of BpSortingTransaction; dateLong is its only var, so
     * code holding a transaction can assign it after the other values are set.
     */
    interface BpMobileTransaction : BpTransactionDataContract.BpSortingTransaction {
        val token: String
        val loyaltyTransactionId: Long
        val mobileTransactionId: Long
        val mobileTransactionToken: String
        val type: String
        val typeName: String
        val status: String
        val statusName: String
        val paymentStatus: String
        val processDate: String
        val paymentStatusName: String
        val failReason: String
        val reference: String
        val mopId: Long
        val mopBrand: String
        val mopMaskedPAN: String
        val mopExpiryDate: String
        var dateLong: Long
        val pumpNumber: Int
        val ccvPayUrl: String
        val ccvIntentUrl: String
    }

    interface BpMethodsOfPayment {
        /**
         * The out projection lets an implementation expose a RealmList of its own concrete card
         * type through this interface, at the cost of not being able to add elements through it.
         */
        val enrolledCards: RealmList<out BpPaymentEnrolledCard>
        val pendingCardEnrollments: RealmList<out BpPaymentPendingCardEnrollment>
    }

    interface BpPaymentEnrolledCard {
        val mopId: Long
        val maskedPAN: String
        val authenticationType: Int
        val expiryDate: String
        val brand: String
        val defaultFlag: Boolean
        val removable: Boolean
        val available: Boolean
        val status: String
        val type: String
        /**
         * Unlike the other card fields, these two flags are var, so a card object can be marked as
         * selected or as having paid without building a new one.
         */
        var hasExecutedPayment: Boolean
        var isSelected: Boolean
    }

    interface BpPaymentPendingCardEnrollment {
        val status: String
        val ccvPayUrl: String
        val mopId: Long
        val mobileTrnId: Long
    }

    interface Request {

        data class BpEnrolledCardModel(
            @Json(name = "defaultFlag")
            val defaultFlag: Boolean
        )

        data class BpInitPaymentMethodModel(
            @Json(name = "brand")
            val brand: String
        )
        /**
         * odometr and vehicleId default to an empty string, so leaving them out sends "" rather
         * than null; an explicit null is skipped by Moshi's default writer.
         */
        data class BpPaymentAuthorizationModel(
            @Json(name = "siteCode")
            val siteCode: String,
            @Json(name = "pumpNumber")
            val pumpNumber: Long,
            @Json(name = "selectedCoupons")
            val selectedCoupons: MutableList<String>,
            @Json(name = "odometr")
            val odometr: String? = "",
            @Json(name = "vehicleId")
            val vehicleId: String? = "",
            @Json(name = "unifiedProductCode")
            val unifiedProductCode: String,
            @Json(name = "uuidApp")
            val uuidApp: String,
            @Json(name = "uuidEnc")
            val uuidEnc: String,
            @Json(name = "returnUrl")
            val returnUrl: String
        )

        /**
         * Shares its simple name with Response.BpEnrollPaymentMethod, so code using both must
         * qualify them with Request or Response.
         */
        data class BpEnrollPaymentMethod(
            @Json(name = "type")
            val type: String,
            @Json(name = "uuidEnc")
            val uuidEnc: String,
            @Json(name = "uuidApp")
            val uuidApp: String,
            @Json(name = "returnUrl")
            val returnUrl: String? = "",
            @Json(name = "pan")
            val pan: String? = "",
            @Json(name = "cdc")
            val cdc: String? = "",
        )
    }

    interface Response {

        data class BpEnrollPaymentMethod(
            @Json(name = "payUrl")
            val payUrl: String,
            @Json(name = "mobileTransactionId")
            val mobileTransactionId: Long,
            @Json(name = "mopId")
            val mopId: Long
        )

        data class BpPendingMobileTransactionCheckResponse(
            @Json(name = "mobileTransactionId")
            val mobileTransactionId: Long
        )

        /**
         * urlIntent defaults to null, so a reply without that key still parses and callers must
         * handle the missing intent URL.
         */
        data class BpPaymentAuthorizationResponse(
            @Json(name = "mobileTransactionId")
            val mobileTransactionId: Long,
            @Json(name = "urlIntent")
            val urlIntent: String? = null
        )
        data class BpPaymentAbortResponse(
            @Json(name = "status")
            val status: String,
            @Json(name = "message")
            val message: String
        )
    }

    companion object {
        /**
         * Plain vals in the companion, read as BpPaymentDataContract.STATUS_PENDING and so on;
         * status strings are upper case.
         */
        val STATUS_PENDING = "PENDING"
        val STATUS_FAILED = "FAILED"
        val STATUS_FINISHED = "FINISHED"

        /**
         * Card type values are lower case, unlike the statuses, and string equality is
         * case-sensitive.
         */
        val TYPE_CREDIT = "credit"
        val TYPE_FLEET = "fleet"

        val ENROLL_CARD_EXPIRED = "MPPA_B2B_AI_ENROLL_CARD_EXPIRED"
        val ENROLL_CARD_CANCELLED = "MPPA_B2B_AI_ENROLL_CARD_CANCELLED"

    }
}
