/*
 * Loads one transaction's details and the user's point balances into a single view state for the
 * details screen. Construction starts three streams in order: a transaction refresh, a
 * subscription to the transaction details, and a balance refresh that subscribes to the balances
 * once it finishes. Each onNext copies the current state and changes only its own fields, so
 * transaction and balance results can arrive in either order without losing each other. Every
 * subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details

import android.app.Application
import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpTransactionDetailsViewModel(val app: Application, private val transactionId: Long) :
    BaseViewModel<BpTransactionsContract.BpTransactionDetailsViewState>(app), BpTransactionsContract.BpTransactionDetailsViewModel {

    /**
     * Both use cases come from the application's injector in property initializers, which run
     * before the init block below, so they are ready when the streams start.
     */
    private val useCase: BpTransactionsContract.BpTransactionUseCase = app.injector().instance()
    private val balanceUseCase: BpBalanceContract.BpBalanceUseCase = app.injector().instance()

    init {
        // The refresh is started before subscribing to the details, and its errors are not shown,
        // so a failed refresh leaves the screen with whatever getTransactionDetails emits.
        updateTransaction()
        getTransaction()
        updateBalance()
    }

    override fun getDefaultViewState(): BpTransactionsContract.BpTransactionDetailsViewState {
        return BpTransactionsContract.BpTransactionDetailsViewState()
    }

    private fun updateTransaction() {
        useCase.updateTransactionDetails(transactionId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getTransaction() {
        // An empty optional leaves the state untouched, so showProgress stays at its default until a
        // transaction is present.
        useCase.getTransactionDetails(transactionId)
            .subscribeWith(ViewModelObserver(this, onNext = { optional ->
                optional.value?.let { transaction ->
                    setState(
                        getState().copy(
                            transaction = transaction,
                            showProgress = false
                        )
                    )
                }
            }))
            .addTo(disposables)
    }

    /**
     * Called only from updateBalance's completion callback; an empty optional leaves balanceGroups
     * as it was.
     */
    private fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(ViewModelObserver(this, onNext = { optional ->
                optional.value?.let{ balance->
                    setState(getState().copy(balanceGroups = balance.pointBalances))
                }
            }))
            .addTo(disposables)
    }

    // Refreshes balances remotely, then reloads them into the state.
    override fun updateBalance() {
        // Public through the contract, so it can be called again later; each successful call adds
        // another getBalances subscription to disposables.
        balanceUseCase.updateBalances()
            .subscribeWith(ViewModelCompletableObserver(this, TAG = "updateBalances", showError = false) { getBalance() })
            .addTo(disposables)
    }
}
