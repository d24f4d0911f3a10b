/*
 * View model that, as soon as it is created, starts three independent jobs keyed by the transfer:
 * refreshing the loyalty transaction's details, observing those details to set withSmiles, and
 * executing the MoP payment if it has not run yet. Each job reports through a tagged ViewModel
 * observer and is kept in the inherited disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpFinishedTransactionStatusViewModel(app: Application, override val transfer: BpPaymentContract.BpFinishedTransactionStatusTransfer)
    : BaseViewModel<BpPaymentContract.BpFinishedTransactionStatusViewState>(app), BpPaymentContract.BpFinishedTransactionStatusViewModel {

    /**
     * Property initializers run before the init block below, so both use cases are ready when the
     * jobs start.
     */
    private val transactionUseCase: BpTransactionsContract.BpTransactionUseCase =
        injector(app).instance()
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase =
        injector(app).instance()

    init {
        updateTransaction()
        getTransaction()
        ifNeededExecutedMoP()
    }

    private fun updateTransaction() {
        transactionUseCase
            .updateTransactionDetails(transfer.loyaltyTransactionId)
            .subscribeWith(ViewModelCompletableObserver(this, "updateTransaction"))
            .addTo(disposables)
    }

    private fun getTransaction() {
        transactionUseCase
            .getTransactionDetails(transfer.loyaltyTransactionId)
            .subscribeWith(ViewModelObserver(this, "getTransaction") {
                // A null value leaves the state unchanged; for example, 120 points sets withSmiles
                // to true, while 0 points sets it to false.
                it.value?.let {
                    setState(state.copy(withSmiles = it.points != 0L))
                }
            })
            .addTo(disposables)
    }

    // Executes the payment only when it is known not to have been executed yet
    private fun ifNeededExecutedMoP() {
        if (paymentUseCase.hasExecutedPayment(transfer.mopId) == false) {
            paymentUseCase.executePayment(transfer.mopId)
                .subscribeWith(ViewModelCompletableObserver(this, "ifNeededExecutedMoP"))
                .addTo(disposables)
        }
    }

    /**
     * Initial state that getTransaction later copies with a new withSmiles value.
     */
    override fun getDefaultViewState() = BpPaymentContract.BpFinishedTransactionStatusViewState()
}
