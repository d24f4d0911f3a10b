/*
 * Holds the view state for the aborted-payment screen, built around the transaction id given at
 * construction.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class BpAbortedTransactionStatusViewModel (app: Application,
                                           override val mobileTransactionId: Long) :
    BaseViewModel<BpPaymentContract.BpAbortedTransactionStatusViewState>(app),
    BpPaymentContract.BpAbortedTransactionStatusViewModel {

    override fun getDefaultViewState(): BpPaymentContract.BpAbortedTransactionStatusViewState =
            BpPaymentContract.BpAbortedTransactionStatusViewState()

    /**
     * Copies the id into the state so that it travels with it; for id 42 the state gets
     * mobileTransactionId 42.
     */
    init {
        state = state.copy(mobileTransactionId = mobileTransactionId)
    }

}
