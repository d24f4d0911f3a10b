package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import io.reactivex.Observable

/**
 * Contract for the payment screens: view, presenter and view model interfaces with their shared
 * keys and view-type ids.
 */
interface BpPaymentContract {

    companion object {
        const val BANCONTACT_GOOGLE_STORE_URL_KEY = "BANCONTACT_GOOGLE_STORE_URL"
        const val CREDIT_CARD = "credit"
        const val FLEET_CARD = "fleet"
        const val GOOGLE_STORE_VENDING_PACKAGE_KEY = "com.android.vending"
        const val IS_SELECTED = "isSelected"
        const val LANGUAGE = "LANGUAGE"
        /**
         * MOBILE_TRANSACTION_ID and MOBILE_TRANSACTION_ID_LOCAL_KEY are different strings, so they
         * are separate keys and cannot replace each other.
         */
        const val MOBILE_TRANSACTION_ID = "mobileTransactionId"
        const val MOBILE_TRANSACTION_ID_LOCAL_KEY = "MOBILE_TRANSACTION_ID"
        const val MOP_ID = "mopId"
        const val SERVICE_TEMPORARY_BLOCKED_KEY = "SERVICE_TEMPORARY_BLOCKED"
        const val STATUS_ABORTED = "ABORTED"
        const val STATUS_AUTHORIZED = "AUTHORIZED"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_UNCOMPLETED = "UNCOMPLETED"
        const val STATUS_UNDEFINED = "UNDEFINED"
        /**
         * View-type ids tell the list rows apart in an adapter, so each must stay unique; the
         * values are not in declaration order.
         */
        const val VIEW_TYPE_CONTINUE_BUTTON = 13
        const val VIEW_TYPE_COUPON_LIST = 7
        const val VIEW_TYPE_COUPON_TITLE = 6
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_PAYMENT_ADDITIONAL_FIELDS = 12
        const val VIEW_TYPE_PAYMENT_ITEM = 11
        const val VIEW_TYPE_PAYMENT_TITLE = 10
        const val VIEW_TYPE_PRODUCTS_NO_ITEMS = 4
        const val VIEW_TYPE_PRODUCTS_TITLE = 3
        const val VIEW_TYPE_PRODUCT_ITEM = 5
        const val VIEW_TYPE_PUMP_GRID_VIEW = 2
        const val VIEW_TYPE_PUMP_TITLE = 1
        const val VIEW_TYPE_VOUCHER_LIST = 9
        const val VIEW_TYPE_VOUCHER_TITLE = 8
    }

    data class PaymentConfiguration(
        val URI_PAYMENT_AUTHORIZATION: String,
        val URI_CREDIT_PAYMENT_AUTHORIZATION: String,
        val URI_DEBIT_PAYMENT_AUTHORIZATION: String,
        val URI_PAYMENT_ENROLL_CARD: String
    )

    interface BpPaymentViewModel : Architecture.ViewModel<BpPaymentViewState> {
        /**
         * forced defaults to false, so a plain call passes false.
         */
        fun updateCustomer(forced: Boolean = false)
        fun checkPendingTransactions()
    }

    /**
     * showProgress defaults to true, so a state built with no arguments shows progress until a
     * later state turns it off.
     */
    data class BpPaymentViewState(
        val customer: CustomerDetails? = null,
        val showProgress: Boolean = true,
        val data: BpPendingMobileTransaction? = null,
        val hideButton: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The status is a plain string; the STATUS_ constants hold the values the code names.
     */
    data class BpPendingMobileTransaction(val mobileTransactionId: Long, val status: String)

    interface BpPaymentView : Architecture.Screen<BpPaymentPresenter>, BaseView {
        /**
         * Each entry carries a fixed int value, separate from its ordinal: ACTIVE is 1 and PENDING
         * is 2.
         */
        enum class PaymentViewType(val value: Int) {
            ACTIVE(1),
            PENDING(2)
        }
        fun render(state: BpPaymentViewState)
        fun onMethodsOfPaymentClick(): Observable<Any>
    }

    interface BpPaymentPresenter : Architecture.Presenter {
        fun onStartFillingUpPressed()
        fun onContinueFillingUpPressed(mobileTransactionId: Long)
    }

    interface BpPaymentMethodsView : Architecture.Screen<BpPaymentMethodsPresenter>, BaseView {
        fun addPressed(): Observable<Any>
        fun hideProgressBar()
        fun render(state: BpPaymentMethodsViewState)
        fun showProgressBar()
    }

    interface BpPaymentMethodsPresenter : Architecture.Presenter {
        fun toEnrolledCardDetails(mopId: Long)
        fun toPendingCardDetails(payUrl: String, mobileTransactionId: Long)
    }

    interface BpPaymentMethodsViewModel : Architecture.ViewModel<BpPaymentMethodsViewState> {
        /**
         * forceUpdate defaults to false, so a plain call passes false.
         */
        fun updatePaymentMethods(forceUpdate: Boolean = false)
    }
}
