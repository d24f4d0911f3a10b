package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpPaymentContract {

    /**
     * An empty default state has no card details and no progress shown; render must handle a null
     * details value.
     */
    data class BpPaymentCardDetailsViewState(
        val details: BpPaymentDataContract.BpPaymentEnrolledCard? = null,
        val isSuccessfulRemoved: Boolean = false,
        val showProgressBar: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpPaymentCardDetailsViewModel : Architecture.ViewModel<BpPaymentCardDetailsViewState> {
        fun getMopId(): Long
        fun setAsDefault()
        fun removeCard()
    }

    interface BpPaymentCardDetailsView : Architecture.Screen<BpPaymentCardDetailsPresenter>, BaseView {
        fun render(state: BpPaymentCardDetailsViewState)
        fun buttonSetAsDefaultPressed(): Observable<Any>
        fun buttonRemovePressed(): Observable<Any>
        fun showProgressBar()
        fun hideProgressBar()
    }

    interface BpPaymentCardDetailsPresenter : Architecture.Presenter

    /**
     * Implements Serializable so the enrollment result can be passed as one value between screens;
     * every field has a default, so an empty instance can be built when nothing has been returned
     * yet.
     */
    class BpEnrollPaymentTransfer(
        val payUrl: String = "",
        val mobileTransactionId: Long = 0L,
        val isPending: Boolean = false,
        val mopId: String = ""
    ) : Serializable

    /**
     * Holds the same payment fields as BpEnrollPaymentTransfer, but as view state that render can
     * redraw from.
     */
    data class BpPaymentCreditCardViewState(
        val payUrl: String = "",
        val mobileTransactionId: Long = 0L,
        val isPending: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpPaymentCreditCardViewModel : Architecture.ViewModel<BpPaymentCreditCardViewState> {
        fun updatePaymentMethods()
        fun getTransfer(): BpEnrollPaymentTransfer
    }

    interface BpPaymentCreditCardView : Architecture.Screen<BpPaymentCreditCardPresenter>, BaseView {
        fun render(state: BpPaymentCreditCardViewState)
    }

    interface BpPaymentCreditCardPresenter : Architecture.Presenter {


        fun onBackClick()
        fun toConfirmation(mobileTransactionId: Long)
    }

    interface BpPaymentDetailsViewModel : Architecture.ViewModel<BpPaymentDetailsViewState> {
        fun saveMobileTransactionId(mobileTransactionId: Long)
        fun saveOdometer(odometer: String)
        fun saveProduct(code: String, name: String)
        /**
         * Each Pair holds an Int and a String; the presenter passes it on unchanged, so both sides
         * must agree on what each element means.
         */
        fun saveCouponChecked(checkCoupon: Pair<Int, String>)
        fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>)
        fun saveVehicleId(vehicleId: String)
        fun savePumpNo(pumpNo: Int)
        fun paymentAuthorization()
        /**
         * Takes both ids because a cancellation refers to a specific transaction and payment
         * method.
         */
        fun cancelTransaction(mobileTransactionId: Long, mopId: Long)
        fun renderer()
        /**
         * The flag turns error display on or off, so field errors can stay hidden until the user
         * tries to continue.
         */
        fun showErrors(showErrors: Boolean)
    }

    interface BpPaymentDetailsView : Architecture.Screen<BpPaymentDetailsPresenter>, BaseView {
        fun render(state: BpPaymentDetailsViewState)
        fun showProgressBar()
        fun hideProgressBar()
    }

    interface BpPaymentDetailsPresenter : Architecture.Presenter {
        fun goToCouponDetailsView(couponId: Long)
        fun goToVoucherDetailsView(couponId: Long)
        fun onContinuePressed()
        fun saveOdometer(odometer: String)
        fun saveVehicleId(vehicleId: String)
        fun savePumpNo(pumpNo: Int)
        fun isBlankOdometer(): Boolean
        fun isBlankVehicleId(): Boolean
        fun getCheckedPumpNumber(): Int
        fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>)
        fun saveCouponChecked(checkCoupon: Pair<Int, String>)
        fun getCheckedProduct(): Pair<String, String>
        fun showErrors(showErrors: Boolean)
        fun saveProduct(code: String, name: String)
        fun onPaymentItemClick()
    }
}
