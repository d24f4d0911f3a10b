/*
 * Holds the 3-D Secure screen state for one transaction transfer and cancels that payment on
 * request. The state starts from the transfer's pay URL. cancelTransaction aborts the payment by
 * its mop id and mobile transaction id through the payment use case.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpWeb3dsViewModel(
    app: Application,
    private val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer
) : BaseViewModel<BpPaymentContract.BpWeb3dsViewState>(app), BpPaymentContract.BpWeb3dsViewModel {

    override fun getTransfer(): BpPaymentContract.BpCommonTransactionStatusTransfer = transfer


    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()

    init {
        // Seeding the pay URL at construction lets the first render load the page.
        setState(state.copy(transfer.payUrl))
    }

    override fun cancelTransaction() {
        paymentUseCase.abortPaymentForIds(transfer.mopId, transfer.mobileTransactionId)
            .doOnSubscribe {
                // Clearing the URL at subscription means renders during the abort load nothing.
                setState(state.copy(""))
            }.subscribeWith(ViewModelCompletableObserver(this) {
                setState(state.copy("", true))
            }).addTo(disposables)
    }

    override fun getDefaultViewState(): BpPaymentContract.BpWeb3dsViewState =
            BpPaymentContract.BpWeb3dsViewState()
}
