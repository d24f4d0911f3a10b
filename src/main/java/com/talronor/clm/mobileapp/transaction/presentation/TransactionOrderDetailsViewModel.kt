/*
 * Loads one transaction by id into the view state as soon as the view model is built, and also
 * asks the use case to update that same transaction. The fetched value goes from
 * useCase.getTransaction through the injected observer, whose inner class copies a present
 * transaction into state. Both subscriptions are handed to the base class's disposables.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.data.model.error.InternalException
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy

class TransactionOrderDetailsViewModel(
    private val app: Application,
    val transactionId: Long
) : BaseViewModel<TransactionContract.TransactionOrderDetailsViewState>(app),
    TransactionContract.TransactionOrderDetailsViewModel {

    interface Observers {
        interface GetTransactionOrderDetails : Observer<ClmOptional<Transaction>>, Disposable
    }

    private val useCase: TransactionContract.TransactionUseCase = app.injector().kodein.instance()

    /**
     * Must stay above the init block: Kotlin runs initialisers in textual order, so subscribeWith
     * would otherwise see it unset.
     */
    private val getTransactionDetailsObserver: Observers.GetTransactionOrderDetails =
        app.injector().with(this).instance()

    inner class GetTransactionOrderDetails : DisposableObserver<ClmOptional<Transaction>>(),
        Observers.GetTransactionOrderDetails {
        override fun onNext(t: ClmOptional<Transaction>) {
            // An empty optional keeps the previous state rather than clearing the transaction.
            if (t.value != null) {
                state = state.copy(transaction = t.value)
            }
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            // Errors never reach the view state; they leave the observer as a wrapped exception.
            throw InternalException(e)
        }

    }

    init {
        addToDisposables(useCase.getTransaction(transactionId).subscribeWith(getTransactionDetailsObserver))

        // The update result is logged only on failure, and success does not reload the state.
        addToDisposables(
            useCase.updateTransaction(transactionId)
                .subscribeBy(
                    onError = {
                        ClmLogger.log(it.message.toString())
                    },
                    onComplete = {
                    })
        )
    }

    override fun getDefaultViewState(): TransactionContract.TransactionOrderDetailsViewState =
        TransactionContract.TransactionOrderDetailsViewState()
}
