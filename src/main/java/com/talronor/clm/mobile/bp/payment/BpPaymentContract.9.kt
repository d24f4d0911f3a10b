package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpPaymentContract {
    /**
     * Uncompleted transaction status
     */
    interface BpUncompletedTransactionStatusView : Architecture.Screen<BpUncompletedTransactionStatusPresenter>, BaseView

    /**
     * The view model exposes a BpCommonTransactionStatusTransfer, not a status-specific one, and
     * its state type is the uncompleted view state.
     */
    interface BpUncompletedTransactionStatusViewModel :
        Architecture.ViewModel<BpUncompletedTransactionStatusViewState> {
        /**
         * The transfer carries the ids this screen works with.
         */
        val transfer: BpCommonTransactionStatusTransfer
        fun onStart()
    }

    interface BpUncompletedTransactionStatusPresenter : Architecture.Presenter

    /**
     * Aborted transaction status
     */
    data class BpAbortedTransactionStatusViewState(
        val mobileTransactionId: Long = 0L,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Finished transaction status
     */
    data class BpFinishedTransactionStatusViewState(
        val mobileTransactionId: Long = 0L,
        val loyaltyTransactionId: Long = 0L,
        val withSmiles: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpFinishedTransactionStatusViewModel :
        Architecture.ViewModel<BpFinishedTransactionStatusViewState> {
        val transfer: BpFinishedTransactionStatusTransfer
    }

    interface BpFinishedTransactionStatusView : Architecture.Screen<BpFinishedTransactionStatusPresenter>,
        BaseView {
        /**
         * Both button streams emit Any, so subscribers only react to the click and ignore the
         * value.
         */
        fun onCheckDetailsPressed(): Observable<Any>
        fun onFinishPressed(): Observable<Any>
        fun render(state: BpFinishedTransactionStatusViewState)
    }

    interface BpFinishedTransactionStatusPresenter : Architecture.Presenter

    /**
     * Serializable, so an instance can be passed in a Bundle or Intent extra to the
     * finished-status screen. All ids default to 0L, which a receiver cannot tell apart from a
     * real id of zero.
     */
    class BpFinishedTransactionStatusTransfer(
        val mobileTransactionId: Long = 0L,
        val loyaltyTransactionId: Long = 0L,
        val mopId: Long = 0L
    ) : Serializable
}
