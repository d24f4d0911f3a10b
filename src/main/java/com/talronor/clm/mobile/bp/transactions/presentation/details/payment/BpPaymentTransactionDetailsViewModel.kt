/*
 * Loads one payment transaction by its id and exposes it as view state for the details screen.
 * Construction starts two streams at once: a completable fetch that raises showProgress on
 * subscribe and lowers it when the request ends, and a stream of optional transactions that copies
 * each present one into the state. Both subscriptions are added to disposables, and the fetch and
 * the stream both read the same id.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.payment

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsViewState
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpPaymentTransactionDetailsViewModel(
    val app: Application,
    private val mobileTransactionId: Long
) : BaseViewModel<BpPaymentTransactionDetailsViewState>(app), BpTransactionsContract.BpPaymentTransactionDetailsViewModel {

    /**
     * Returns the id fixed at construction, the same one both streams in init use.
     */
    override fun getMobileTransactionId(): Long = mobileTransactionId

    /**
     * Resolved before the init block runs, because property initializers and init blocks execute
     * in declaration order.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector.instance()

    init {

        // Progress is cleared on both error and completion, so the flag drops whichever way the
        // fetch ends.
        paymentUseCase.fetchMobileTransactionFor(mobileTransactionId)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .doOnComplete { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // Emits optional values, and empty ones are ignored, so the state changes only when a
        // transaction is present; a present value also sets showProgress to false.
        paymentUseCase.getMobileTransactionFor(mobileTransactionId)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver<ClmOptional<BpPaymentDataContract.BpMobileTransaction>>(this) { data ->
                data.value?.let { state = state.copy(it, false) }
            })
            .addTo(disposables)
    }

    /**
     * Supplies a state built entirely from the view state's constructor defaults.
     */
    override fun getDefaultViewState(): BpPaymentTransactionDetailsViewState {
        return BpPaymentTransactionDetailsViewState()
    }


}
