/*
 * Holds the failed transaction's id and exposes it both through the getter and inside the view
 * state.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.failed

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class BpFailedTransactionStatusViewModel(app: Application, private val mobileTransactionId: Long) : BaseViewModel<BpPaymentContract.BpFailedTransactionStatusViewState>(app = app), BpPaymentContract.BpFailedTransactionStatusViewModel {
    init {
        // copy keeps the other fields of the current state and replaces only mobileTransactionId.
        setState(getState().copy(mobileTransactionId = getMobileTransactionId()))
    }

    override fun getMobileTransactionId(): Long = mobileTransactionId

    override fun getDefaultViewState(): BpPaymentContract.BpFailedTransactionStatusViewState =
            BpPaymentContract.BpFailedTransactionStatusViewState()

}
