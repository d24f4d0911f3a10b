/*
 * Defines, as nested interfaces, the shapes of transaction and order data that storage classes
 * implement. A transaction carries payment methods, an optional location address, and lists of
 * products and coupons. An order carries addresses, items and point totals. List properties use
 * out-projected RealmList, so an implementation can hold a list of its own concrete Realm class
 * while readers see the contract type and cannot add to the list through it.
 */
package com.talronor.clm.mobile.bp.transactions.data.model

import com.talronor.clm.mobileapp.transaction.data.model.IssuedCoupon
import com.talronor.clm.mobileapp.transaction.data.model.Product
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.TransactionPointBalance
import com.talronor.clm.mobileapp.transaction.data.model.UsedCoupon

import io.realm.RealmList

interface BpTransactionDataContract {
    interface BpTransactionState


    /**
     * Restates the location, identifier and list members of Transaction with RealmList types;
     * locationAddress may be null, while currencySymbol may not.
     */
    interface BpTransaction : Transaction, BpSortingTransaction {
        val paymentMethods: RealmList<out BpPaymentMethods>
        val locationAddress: BpLocationAddress?
        val currencySymbol: String
        override val location: String
        override val locationName: String
        override val identifierNo: String
        override val products: RealmList<out Product>
        override val usedCoupons: RealmList<out UsedCoupon>
        override val issuedCoupons: RealmList<out IssuedCoupon>
        override val pointsBalances: RealmList<out TransactionPointBalance>

        /**
         * Property names as string constants for code that refers to stored fields by name.
         * Renaming a backing field means updating the matching constant.
         */
        companion object {
            const val TYPE_FIELD = "type"
            const val TYPE_NAME_FIELD = "typeName"
            const val DATE_LONG_FIELD = "dateLong"
            const val DATE_LONG_WITHOUT_TIME_FIELD = "dateLongWithoutTime"
        }
    }

    /**
     * Implementers supply one Long date; BpTransaction inherits this requirement.
     */
    interface BpSortingTransaction {
        fun commonDate(): Long
    }

    interface BpProducts : Product {
        val name: String
    }

    interface BpUsedCoupons : UsedCoupon {
        val couponId: Long
        val typeClassCode: String
        val value: Double
        val expiryDateLong: Long
    }

    interface BpIssuedCoupons : IssuedCoupon {
        val expiryDateLong: Long
        val value: Double
        val id: Long
    }

    interface BpPaymentMethods {
        val typeCode: String
        /**
         * The payment-method number is optional, unlike the other members.
         */
        val no: String?
        val value: Double
        val typeName: String
    }

    interface BpLocationAddress {
        val zipCode: String
        val street: String
        val city: String
        val countryName: String
        val latitude: Double
        val longitude: Double
    }


    /**
     * Apart from the ids, partner fields and totals, the order fields are nullable. dateLong is
     * the only var, so it can be assigned through the interface, while date stays a read-only
     * String?.
     */
    interface BpOrder {
        val customerId: Long
        val orderId: Long
        val partnerCode: String
        val partnerName: String
        val firstName: String?
        val lastName: String?
        val identifierNo: String?
        val date: String?
        var dateLong: Long
        val paymentMethod: String?
        val deliveryMethod: String?
        val deliveryMethodName: String?
        val deliveryLocation: String?
        val deliveryAddress: BpOrderAddress?
        val invoiceAddress: BpOrderAddress?
        val status: String?
        val statusName: String?
        val comment: String?
        val totalPoints: Long
        val totalMoney: Double
        val totalQuantity: Long
        val transactionId: Long
        val trnId: Long
        val totalPointTypes: RealmList<out BpPointType>?
        val rewards: RealmList<out BpOrderItem>?
    }

    /**
     * Most fields are writable through the interface; country, countryName and additionalInfo are
     * read-only here.
     */
    interface BpOrderAddress {
        var name: String?
        var apartmentNumber: String?
        var house: String?
        var street: String?
        var city: String?
        var region: String?
        val country: String?
        val countryName: String?
        var postalCode: String?
        var phone: String?
        var mobile: String?
        var email: String?
        val additionalInfo: String?
    }

    interface BpOrderItem {
        val id: Long
        val pricePlanCode: String?
        val name: String?
        val pointType: String?
        val pointTypeName: String?
        val points: Long
        val money: Double
        val quantity: Long
        val status: String?
        val statusName: String?
        val totalPoints: Long
        val totalMoney: Double
    }

    interface BpPointType {
        val pointTypeCode: String
        val points: Long
    }
}
