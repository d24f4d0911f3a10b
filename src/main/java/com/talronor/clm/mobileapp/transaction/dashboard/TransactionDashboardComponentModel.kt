/*
 * Loads the transaction dashboard data by starting a transaction refresh and merging the three
 * latest transactions, the transaction-type image dictionary and the default currency name into
 * one state for the component observer. Both subscriptions go into the shared disposables, so
 * disposing them stops both streams.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentController.Companion.TransactionDashboardDataState
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class TransactionDashboardComponentModel(
    val useCase: TransactionContract.TransactionUseCase,
    val syncUseCase: SynchronizationContract.SynchronizationUseCase,
    val currencyUseCase: CurrencyContract.CurrencyUseCase
) : BaseDashboardComponentModel<TransactionDashboardDataState>() {
    override fun runTasks() {
        // The refresh runs apart from the combined stream below, and its errors are only logged
        // and never reach the observer.
        useCase.updateTransactions()
            .subscribeBy(onError = { ClmLogger.log("Transaction update error: $it") })
            .addTo(disposables)

        // combineLatest emits nothing until each of the three sources has emitted once. After
        // that, any source emitting produces a new state.
        Observables.combineLatest(
            useCase.getLastTransactions(3),
            syncUseCase.getPublicDictionary(TransactionContract.TRANSACTION_TYPES_IMAGES_DICTIONARY),
            currencyUseCase.getDefaultCurrencyName()
        ) { transactions, imagesDictionary, defaultCurrencySymbol ->
            TransactionDashboardDataState(transactions, imagesDictionary, defaultCurrencySymbol)
        }.subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
