package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

// Groups the payment transaction-status and pending-transaction check screens
// with their view states.
interface BpPaymentContract {

    /**
     * Carries no message or cause; callers can tell this case apart only by its type.
     */
    class ServiceTemporaryBlockedException : Exception()

    /**
     * Every field has a default, so a fresh state starts with no transaction detail, empty
     * strings, zero ids and all flags false; copies change only the fields they name.
     */
    data class BpCheckingTransactionStatusViewState(
        val detail: BpPaymentDataContract.BpMobileTransaction? = null,
        val showButton: Boolean = false,
        val intentUrl: String = "",
        val status: String = "",
        val intent: Intent? = null,
        val canStartBancontactApplication: Boolean = false,
        val mopId: Long = 0L,
        val showDialog: Boolean = false,
        val pumpNo: String = "",
        val mobileTransactionId: Long = 0L,
        val showProgressBar: Boolean = false,
        val withSmiles: Boolean = false,
        val isUpdated: Boolean = false,
        val savedLocalMobileTransactionId: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpCheckingTransactionStatusView : Architecture.Screen<BpCheckingTransactionStatusPresenter>,
        BaseView

    interface BpCheckingTransactionStatusPresenter : Architecture.Presenter

    interface BpCheckingTransactionStatusViewModel :
        Architecture.ViewModel<BpCheckingTransactionStatusViewState> {

        /**
         * Exposed alongside the state so the screen can read the shared transaction-status
         * transfer object directly.
         */
        val transfer: BpCommonTransactionStatusTransfer

        fun onStart()
    }

    /**
     * A mobileTransactionId of 0 is the default before any pending transaction is set, and isError
     * starts false.
     */
    data class BpCheckPendingTransactionViewState(
        val mobileTransactionId: Long = 0L,
        val isError: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpCheckPendingTransactionView : Architecture.Screen<BpCheckPendingTransactionPresenter>,
        BaseView {

        /**
         * Emits once per tap; the payload is typed Any, so only the event itself matters.
         */
        fun onTryAgainClick(): Observable<Any>

        fun startAnimation()

        fun stopAnimation()

        fun showTryAgainButton()

        fun hideTryAgainButton()

        fun showDefaultDescription()

        fun showFailedDescription()
    }

    interface BpCheckPendingTransactionPresenter : Architecture.Presenter

    interface BpCheckPendingTransactionViewModel :
        Architecture.ViewModel<BpCheckPendingTransactionViewState> {

        /**
         * Declared without a return value, so any outcome reaches the screen only through the view
         * state.
         */
        fun searchPendingTransaction()
    }
}
