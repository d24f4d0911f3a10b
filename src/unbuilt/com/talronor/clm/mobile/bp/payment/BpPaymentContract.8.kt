package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

/**
 * Kept out of the build: a second form of the authorized-status view, presenter and view model
 * contracts (BpPaymentContract.kt holds the form the screens implement). The rest of this piece
 * (the authorized view state, the failed and aborted contracts) was merged into BpPaymentContract.kt.
 */
interface BpPaymentContract {

    /*
     * Authorized transaction status
     * */
    interface BpAuthorizedTransactionStatusView: Architecture.Screen<BpAuthorizedTransactionStatusPresenter>, BaseView {

        /**
         * Receives the whole view state each time.
         */
        fun render(state: BpAuthorizedTransactionStatusViewState)

        /**
         * Each emission stands for one press. The emitted value carries no data; only the event
         * matters.
         */
        fun onStatusPressed(): Observable<Any>
        /**
         * As with onStatusPressed, each emission is one press and carries no data.
         */
        fun onContinuePressed(): Observable<Any>
    }

    /**
     * Declares nothing beyond Architecture.Presenter. It exists to give the screen a distinct type
     * parameter.
     */
    interface BpAuthorizedTransactionStatusPresenter: Architecture.Presenter {

    }

    /**
     * Its state type is the one the view's render takes.
     */
    interface BpAuthorizedTransactionStatusViewModel: Architecture.ViewModel<BpAuthorizedTransactionStatusViewState> {
        fun showButton(visible: Boolean)
        fun taskFinished()
        fun updateTransaction(transaction: BpPaymentDataContract.BpMobileTransaction)
        /**
         * Takes the id as a Long.
         */
        fun saveLocalMobileTransactionId(mobileTransactionId: Long)
        fun startShellApp()
    }
}
