/*
 * Holds the view state for credit card enrollment. At construction it seeds the state with the
 * enrollment transfer's pay URL, mobile transaction id and pending flag, on top of the default
 * state. updatePaymentMethods looks up the application identifier and re-fetches payment methods
 * through the payment use case. The Completable result goes to a ViewModelCompletableObserver.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpPaymentCreditCardViewModel(
        app: Application,
        private val transfer: BpPaymentContract.BpEnrollPaymentTransfer
) : BaseViewModel<BpPaymentContract.BpPaymentCreditCardViewState>(app),
        BpPaymentContract.BpPaymentCreditCardViewModel {

    override fun getTransfer(): BpPaymentContract.BpEnrollPaymentTransfer = transfer


    /**
     * Both use cases are resolved at construction from the application's injector, before the init
     * block below runs.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase =
            (app.injector as KodeinAwareBase).kodein.instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase =
            (app.injector as KodeinAwareBase).kodein.instance()

    init {
        // Only these three fields come from the transfer, and every other field keeps its value
        // from the current state.
        setState(getState().copy(payUrl = transfer.payUrl, mobileTransactionId = transfer.mobileTransactionId, isPending = transfer.isPending))
    }

    override fun updatePaymentMethods() {
        // When no identifiers are stored, no fetch is made and no error is reported.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { identifier ->
            paymentUseCase
                    .fetchPaymentMethods(identifier.uuidApplication, true)
                    .subscribeWith(ViewModelCompletableObserver(this))
                    .addTo(disposables)
        }
    }


    /**
     * This is the empty baseline that the init block copies the transfer fields onto.
     */
    override fun getDefaultViewState(): BpPaymentContract.BpPaymentCreditCardViewState =
            BpPaymentContract.BpPaymentCreditCardViewState()
}
