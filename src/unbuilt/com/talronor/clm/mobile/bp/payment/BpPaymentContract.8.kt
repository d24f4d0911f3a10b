package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

/**
 * Each transaction outcome (authorized, failed, aborted) gets its own view, presenter and view
 * model contract, so the screens can change independently.
 */
interface BpPaymentContract {

    /*
     * Authorized transaction status
     * */
    interface BpAuthorizedTransactionStatusView: Architecture.Screen<BpAuthorizedTransactionStatusPresenter>, BaseView {

        fun render(state: BpAuthorizedTransactionStatusViewState)

        /**
         * Each emission stands for one press. The emitted value carries no data; only the event
         * matters.
         */
        fun onStatusPressed(): Observable<Any>
        fun onContinuePressed(): Observable<Any>
    }

    /**
     * Declares nothing beyond Architecture.Presenter. It exists to give the screen a distinct type
     * parameter.
     */
    interface BpAuthorizedTransactionStatusPresenter: Architecture.Presenter {

    }

    interface BpAuthorizedTransactionStatusViewModel: Architecture.ViewModel<BpAuthorizedTransactionStatusViewState> {
        fun showButton(visible: Boolean)
        fun taskFinished()
        fun updateTransaction(transaction: BpPaymentDataContract.BpMobileTransaction)
        fun saveLocalMobileTransactionId(mobileTransactionId: Long)
        fun startShellApp()
    }

    /**
     * Every field has a default, so an initial state can be built with no arguments. Being a data
     * class, later states can be derived with copy(). detail stays null until a transaction is
     * supplied, and 0L in mopId or mobileTransactionId means no value has been set.
     */
    data class BpAuthorizedTransactionStatusViewState(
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

    ): BaseViewModel.ApplicationViewState

    /*
     * Failed transaction status
     * */
    interface BpFailedTransactionStatusView: Architecture.Screen<BpFailedTransactionStatusPresenter>, BaseView {

        fun render(state: BpFailedTransactionStatusViewState)

        fun onFinishPressed(): Observable<Any>
        fun onCheckDetailsPressed(): Observable<Any>
    }

    interface BpFailedTransactionStatusPresenter: Architecture.Presenter {

    }

    interface BpFailedTransactionStatusViewModel: Architecture.ViewModel<BpFailedTransactionStatusViewState> {
        /**
         * Exposed directly on the view model, separately from the mobileTransactionId held in the
         * view state, which defaults to 0L.
         */
        val mobileTransactionId: Long
    }

    data class BpFailedTransactionStatusViewState(
            val mobileTransactionId: Long = 0L,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ): BaseViewModel.ApplicationViewState

    /*
     * Aborted transaction status
     * */
    interface BpAbortedTransactionStatusView: Architecture.Screen<BpAbortedTransactionStatusPresenter>, BaseView {

        fun render(state: BpAbortedTransactionStatusViewState)
        fun onFinishPressed(): Observable<Any>
        fun onCheckDetailsPressed(): Observable<Any>

    }

    interface BpAbortedTransactionStatusPresenter: Architecture.Presenter {

    }

    interface BpAbortedTransactionStatusViewModel: Architecture.ViewModel<BpAbortedTransactionStatusViewState> {
        val mobileTransactionId: Long
    }
}
