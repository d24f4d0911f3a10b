package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.google.android.gms.common.api.ApiException

interface BpPaymentContract {

    sealed class TransferType {
        object GENERATE_PAYMENT_LINK : TransferType()
        /**
         * Unlike GENERATE_PAYMENT_LINK, this is a class, not an object, so every instance is
         * distinct and equality checks against it compare identity.
         */
        class PAYMENT_STATUS : TransferType()
    }

    /**
     * All defaults are false or empty, so a freshly created state shows no progress bar, no
     * missing-app prompt and no store link until initialized is set.
     */
    data class BpPaymentDebitCardViewState(val showProgressBar: Boolean = false, val isNotInstalledBancontact: Boolean = false, val isActivated: Boolean = false, val afterActivate: Boolean = false, val storeUrl: String = "", val initialized: Boolean = false, override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpPaymentDebitCardViewModel : Architecture.ViewModel<BpPaymentDebitCardViewState>

    interface BpSelectPaymentMethodsViewModel : Architecture.ViewModel<BpSelectPaymentMethodsViewState> {
        fun selectPaymentMethod(mopId: Long)
    }

    class SelectedPaymentMethodSuccessResult : SuccessResult()
    data class BpSelectPaymentMethodsViewState(val showProgressBar: Boolean = false, val paymentMethods: List<Any> = emptyList(), override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * payUrl defaults to empty, so a view should not load it before the view model supplies a
     * value.
     */
    data class BpWeb3dsViewState(val payUrl: String = "", val goToPreviousScreen: Boolean = false, override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpWeb3dsViewModel : Architecture.ViewModel<BpWeb3dsViewState> {
        fun getTransfer(): BpPaymentContract.BpCommonTransactionStatusTransfer
        fun cancelTransaction()
    }

    interface BpWeb3dsView : Architecture.Screen<BpWeb3dsPresenter>, BaseView {
        fun render(state: BpWeb3dsViewState)
    }

    interface BpWeb3dsPresenter : Architecture.Presenter {
        fun onBackClick()
        fun toNextScreen()
    }

    /**
     * Results arrive only through the listener callbacks; a caller gets nothing back from
     * isReadyToPay or getToken directly.
     */
    interface BpGooglePayProvider : Architecture.CLMCallback {
        fun isReadyToPay(readyToPayListener: ReadyToPayListener)
        fun getToken(paymentListener: PaymentListener)

        interface ReadyToPayListener {
            fun isGooglePayAvailable(available: Boolean)
            // This reports a failure of the availability check itself, separate from availability
            // being false.
            fun isGooglePayReturnError(exception: ApiException)
        }

        interface PaymentListener {
            /**
             * result carries the payment data as a String; errors and user cancellation come
             * through the other two callbacks instead.
             */
            fun paymentRequest(result: String)
            fun paymentRequestError(statusCode: Int)
            fun paymentRequestCancel()
        }
    }
}
