package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract

import java.io.Serializable

interface BpPaymentContract {

    /**
     * Implements Serializable so a route can be stored in a Bundle or intent extra and survive
     * process recreation; every payload type carried by a route class must be serializable too, or
     * writing the route fails at runtime.
     */
    sealed class BpPaymentScreenRoute : Serializable {
        object PaymentVirtualPotRoute : BpPaymentScreenRoute()
        object PaymentLockScreenRoute: BpPaymentScreenRoute()
        object AddBancontactRoute: BpPaymentScreenRoute()
        object AddPaymentMethodRoute: BpPaymentScreenRoute()
        object AddFleetCardRoute: BpPaymentScreenRoute()
        class TermsAndConditionsRoute(val type: BpWebComponentContract.WebComponentRoutes): BpPaymentScreenRoute()
        object ConfirmationAddedRoute: BpPaymentScreenRoute()
        class EnrolledCardRoute(val mopId: Long): BpPaymentScreenRoute()
        class PaymentWebRoute(val transfer: BpEnrollPaymentTransfer): BpPaymentScreenRoute()
        class PaymentConfirmationRoute(val transfer: BpSuccessCardAddedTransfer): BpPaymentScreenRoute()
        class ContinuePaymentRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        object MethodsOfPaymentRoute: BpPaymentScreenRoute()
        object PaymentDetailsVirtualPotRoute : BpPaymentScreenRoute()
        class CouponPaymentRoute(val model: BpCouponContract.BpCouponModel): BpPaymentScreenRoute()
        class VoucherPaymentRoute(val model: BpCouponContract.BpCouponModel): BpPaymentScreenRoute()
        class Web3dsRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class CheckingTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class PendingTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class AuthorizedTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class UncompletedTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        /**
         * Failed and aborted routes carry only the transaction id, unlike the other status routes
         * that carry the full transfer.
         */
        class FailedTransactionStatusRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        class AbortedTransactionStatusRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        class FinishedTransactionStatusRoute(val transfer: BpFinishedTransactionStatusTransfer): BpPaymentScreenRoute()
        class MobileTransactionDetailsRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        class SaleTransactionDetailsRoute(val loyaltyTransactionId: Long): BpPaymentScreenRoute()
        object PaymentMethodsListRoute: BpPaymentScreenRoute()
    }

    companion object {
        /**
         * Adapter view type ids for the payment screen list; each value must stay unique, because
         * a duplicate would make two row kinds share one view holder type.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_PUMP_TITLE = 1
        const val VIEW_TYPE_PUMP_GRID_VIEW = 2
        const val VIEW_TYPE_PRODUCTS_TITLE = 3
        const val VIEW_TYPE_PRODUCTS_NO_ITEMS = 4
        const val VIEW_TYPE_PRODUCT_ITEM = 5
        const val VIEW_TYPE_COUPON_TITLE = 6
        const val VIEW_TYPE_COUPON_LIST = 7
        const val VIEW_TYPE_VOUCHER_TITLE = 8
        const val VIEW_TYPE_VOUCHER_LIST = 9
        const val VIEW_TYPE_PAYMENT_TITLE = 10
        const val VIEW_TYPE_PAYMENT_ITEM = 11
        const val VIEW_TYPE_PAYMENT_ADDITIONAL_FIELDS = 12
        const val VIEW_TYPE_CONTINUE_BUTTON = 13

        /**
         * Card type tags distinguishing credit cards from fleet cards.
         */
        const val CREDIT_CARD = "credit"
        const val FLEET_CARD = "fleet"

        const val BANCONTACT_GOOGLE_STORE_URL_KEY = "BANCONTACT_GOOGLE_STORE_URL"
        /**
         * Package name of the Play Store app, used as a package name rather than as a lookup key
         * despite the suffix.
         */
        const val GOOGLE_STORE_VENDING_PACKAGE_KEY = "com.android.vending"

        const val LANGUAGE = "LANGUAGE"
        const val MOBILE_TRANSACTION_ID_LOCAL_KEY = "MOBILE_TRANSACTION_ID"
        const val SERVICE_TEMPORARY_BLOCKED_KEY = "SERVICE_TEMPORARY_BLOCKED"
        /**
         * Status strings are matched against transaction status values, so their spelling and case
         * must stay exactly as they are.
         */
        const val STATUS_UNDEFINED = "UNDEFINED"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_ABORTED = "ABORTED"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_UNCOMPLETED = "UNCOMPLETED"
        const val STATUS_AUTHORIZED = "AUTHORIZED"

        /**
         * Keys for values passed between screens; sender and receiver must use the same constant.
         */
        const val MOP_ID = "mopId"
        const val IS_SELECTED = "isSelected"
        const val MOBILE_TRANSACTION_ID = "mobileTransactionId"
    }
}
