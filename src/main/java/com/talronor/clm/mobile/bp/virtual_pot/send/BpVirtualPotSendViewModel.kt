/*
 * Holds the state for the virtual pot send result, seeded from the pot passed in at construction.
 * The pot's error message, and the fetched details when a transaction id is present, are copied
 * into the state. postErrorForEmptyTransaction later reads that state to decide whether to emit an
 * error event.
 */
package com.talronor.clm.mobile.bp.virtual_pot.send

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * @suppress
 */
class BpVirtualPotSendViewModel(app: Application, virtualPot: BpVirtualPotContract.BpVirtualPot)
    : BaseViewModel<BpVirtualPotContract.BpVirtualPotSendViewState>(app), BpVirtualPotContract.BpVirtualPotSendViewModel {

    private val transactionUseCase: BpTransactionsContract.BpTransactionUseCase = app.injector().instance()

    init {
        // An empty message leaves the error in the default state untouched.
        if (virtualPot.errorMessage.isNotEmpty())
            setState(getState().copy(errorMessage = virtualPot.errorMessage))
        // Zero means there is no transaction, so no request is made. An id of 42, for example,
        // starts both the update and the detail fetch below.
        if (virtualPot.transactionId != 0L) {
            transactionUseCase.updateTransactionDetails(virtualPot.transactionId)
                    .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                    .addTo(disposables)

            transactionUseCase.getTransactionDetails(virtualPot.transactionId)
                    .subscribeWith(ViewModelObserver<ClmOptional<BpTransactionDataContract.BpTransaction>>(this, onNext = {
                        it.value?.let {
                            setState(getState().copy(transaction = it))
                        }
                    }))
                    .addTo(disposables)
        }
    }

    override fun getDefaultViewState(): BpVirtualPotContract.BpVirtualPotSendViewState =
        BpVirtualPotContract.BpVirtualPotSendViewState()

    override fun postErrorForEmptyTransaction() {
        // Nothing is posted when the state holds no transaction. Only a stored transaction whose
        // id is 0 produces the error result.
        getState().transaction?.let {
            if (it.transactionId == 0L) {
                postEvent(BpVirtualPotContract.BpVirtualPotErrorResult())
            }
        }
    }
}
