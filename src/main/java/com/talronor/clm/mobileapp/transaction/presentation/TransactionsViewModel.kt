/*
 * Holds the state of a transactions screen and fills it from the transaction use case. On creation
 * it tracks sync status, writes sort and filter options into shared dialog objects, starts a
 * transaction update and an initial load sorted descending, and reads the default currency name.
 * When the filter dialog reports a change through the registered listener, it counts active type
 * filters and fetches again with the shared sort and filter predicates. Each fetch drops the
 * previous transactions subscription, so only the latest predicates write the list.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMAllTypesForFilter
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataAll
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataSingle
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateSortData
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.instance
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class TransactionsViewModel(app: Application) : BaseViewModel<TransactionContract.TransactionViewState>(app),
    TransactionContract.TransactionViewModel {

    protected val app: Application = app
    init {
        state = state.copy(isProgress = true)
        // Resets the shared predicates, so a new instance does not inherit sort or filter choices
        // left by an earlier screen.
        singleton.sortPredicate = CLMSortPredicate()
        singleton.filterPredicate = CLMFilterPredicate()
    }

    override fun getDefaultViewState() = TransactionContract.TransactionViewState()
    protected val useCase: TransactionContract.TransactionUseCase = injector(app).instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase =
        injector(app).kodein.Instance(object : TypeReference<CurrencyContract.CurrencyUseCase>() {}, null)

    private val listener = FilterListener()
    private var transactionsDisposable: Disposable? = null

    inner class FilterListener: BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshObserverAndFetchTransactions()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below useCase,
     * currencyUseCase, listener and transactionsDisposable; placed higher, it would see them
     * uninitialized.
     */
    init {
        val syncDisposable = useCase.syncState
            .subscribeBy(
                onError = {
                    ClmLogger.log(it.message ?: "on error updating transactions")
                },
                onNext = {
                    state = state.copy(stateSync = when (it) {
                        // Every sync state other than these two, including any added later, is
                        // shown as "ERROR SYNCING".
                        ApplicationContract.ApplicationState.SyncState.DONE_SYNCING -> "DONE"
                        ApplicationContract.ApplicationState.SyncState.SYNCING -> "SYNCING"
                        else -> "ERROR SYNCING"
                    })
            })

        addToDisposables(syncDisposable)

        // prepareFilters runs here from the current types and runs again when updateTransactions
        // completes, so the filter list follows refreshed data. The first fetch uses a fresh
        // descending predicate, not singleton.sortPredicate.
        prepareSort()
        updateTransactions()
        prepareFilters()
        fetchTransactions(CLMSortPredicate().apply {
            order = CLMSortPredicate.Order.DESCENDING
        }, singleton.filterPredicate)
        // Registered after the first fetch, since fetchTransactions prunes the dialog observers
        // that are not a FilterListener.
        addListener(listener)
        currencyUseCase.getDefaultCurrencyName()
            .subscribeWith(
                ViewModelObserver(this, onNext = {
                    state = state.copy(defaultCurrencySymbol = it)
                })
            ).addTo(disposables)
    }

    /**
     * Example: three type filters with the first and third active give activeFilter = 2 before the
     * fetch.
     */
    open fun refreshObserverAndFetchTransactions() {
        val filters = singleton.filterPredicate.typesFilter.size
        var count = 0;
        for (i in 0 until filters) {
            if (singleton.filterPredicate.typesFilter[i].isActive)
                count++
        }
        state = state.copy(activeFilter = count)
        fetchTransactions(singleton.sortPredicate, singleton.filterPredicate)
    }

    /**
     * Builds one TRANSACTION_TYPE group holding an inactive entry per transaction type. Each call
     * replaces earlier entries, so active selections are cleared. With no types, the group's list
     * is empty.
     */
    open fun prepareFilters() {
        var listCLMFilterPredicateData: ArrayList<PredicateFilterDataAll> = arrayListOf()
        var transactionTypes = useCase.getTransactionTypesForFilter()
        var typesFilter: ArrayList<PredicateFilterDataSingle> = arrayListOf()
        transactionTypes.forEach { it ->
            typesFilter.add(
                PredicateFilterDataSingle(
                    false,
                    it.type,
                    null,
                    it.type,
                    null,
                    0.0,
                    0.0,
                    null,
                    null, 0, null
                )
            )
        }

        listCLMFilterPredicateData.add(
            PredicateFilterDataAll(
                TransactionContract.TRANSACTION_TYPE, false, null, null,
                null,
                typesFilter, null, null, false,
                app.getString(R.string.labels_transaction_filter_type), null
            )
        )
        // The same list object goes to both holders, so a change made through one is seen through
        // the other.
        CLMDialogViewModel.filterPredicate.typesFilter = listCLMFilterPredicateData
        CLMAllTypesForFilter.allTypes = listCLMFilterPredicateData
    }

    /**
     * Offers three sort options. Only the first, by "dateLong" descending, is marked as selected.
     * It matches the order of the first fetch. The other two sort by "typeName" in opposite
     * directions.
     */
    fun prepareSort() {
        CLMDialogViewModel.sortPredicate.typesSort =
            arrayOf(
                PredicateSortData(
                    true,
                    app.getString(R.string.labels_core_sort_ascending_date),
                    "dateLong",
                    CLMSortPredicate.Order.DESCENDING
                ), PredicateSortData(
                    false,
                    app.getString(R.string.labels_core_sort_ascending_name),
                    "typeName",
                    CLMSortPredicate.Order.ASCENDING
                ),
                PredicateSortData(
                    false,
                    app.getString(R.string.labels_core_sort_descending_name),
                    "typeName",
                    CLMSortPredicate.Order.DESCENDING
                )
            )
    }

    /**
     * The defaults give a fetch with no sort or filter choices.
     */
    open fun fetchTransactions(sortPredicate: CLMSortPredicate = CLMSortPredicate(), filterPredicate: CLMFilterPredicate = CLMFilterPredicate()) {
        // Keep only filter listeners registered with the dialog
        val listToRemove = ArrayList<BaseViewModel.FilterChangeListener?>()
        // Matches are collected first and removed afterwards, because removing inside forEach
        // would change the list while it is being walked. Null entries are not FilterListener
        // instances, so they are removed as well.
        CLMDialogViewModel.observers.forEach {
            if (it !is FilterListener) {
                listToRemove.add(it)
            }
        }
        CLMDialogViewModel.observers.removeAll(listToRemove)
        getTransactions(sortPredicate, filterPredicate)
    }

    /**
     * Errors are only logged, so the state keeps the last transactions list it received.
     */
    open fun getTransactions(sortPredicate: CLMSortPredicate, filterPredicate: CLMFilterPredicate) {
        // Each call disposes the previous subscription before adding a new one, so only the
        // latest predicates update the list.
        transactionsDisposable?.dispose()
        // Each emission replaces the whole transactions list in state rather than merging into it.
        val disposable = useCase.getTransactions(sortPredicate, filterPredicate).subscribeBy(
            onError =
            {
                ClmLogger.log(it.message ?: "on error getting transactions")
            },
            onNext =
            {
                state = state.copy(transactions = it)
            })
        transactionsDisposable = disposable
        // It is also added to the shared disposables, so clearing the view model ends a
        // subscription that is still running.
        addToDisposables(disposable)
    }

    open fun updateTransactions() {
        // The update is a one-shot completion. Only on success are the filters rebuilt, and on
        // error they stay as built at startup.
        addToDisposables(useCase.updateTransactions().subscribeBy(
            onError =
            {
                ClmLogger.log(it.message ?: "on error updating transactions")
            },
            onComplete =
            {
                ClmLogger.log("transactions updated")
                prepareFilters()
            }
        ))
    }

    /**
     * Each interface pairs an observer type with Disposable, so one object can receive results and
     * also be cancelled.
     */
    interface Observers {
        interface UpdateTransactionsObserver : CompletableObserver, Disposable
        interface GetTransactionObserver : Observer<List<Transaction>>, Disposable
    }

    override fun onCleared() {
        // The listener is removed before the base cleanup, so the dialog no longer calls back into
        // this instance after it is cleared.
        removeListener(listener)
        super.onCleared()
    }
}
