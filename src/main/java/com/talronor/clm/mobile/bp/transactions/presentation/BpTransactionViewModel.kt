/*
 * Backs the transaction list screen by keeping one view state that holds all shown transactions,
 * the search subset and the balance groups. Construction starts a transaction refresh and a
 * balance refresh, and also loads the current list straight away. When the refresh finishes, and
 * whenever the transaction filter changes, the list is loaded again. Each load first reads a
 * parameter naming the visible transaction types, then keeps only transactions of those types.
 * Search then narrows that kept list in memory without loading anything again.
 */
package com.talronor.clm.mobile.bp.transactions.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.balance.BpBalanceContract.BpBalanceUseCase
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionUseCase
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionViewState
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel.FilterChangeListener
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpTransactionViewModel(val app: Application) : BaseViewModel<BpTransactionViewState>(app),
    BpTransactionsContract.BpTransactionViewModel {

    /**
     * Internal rather than private, so it is reachable from outside the class within the module.
     */
    internal val transactionUseCase = injector(app).instance<BpTransactionUseCase>()
    private val balanceUseCase = injector(app).instance<BpBalanceUseCase>()
    private val synchronizationUseCase = injector(app).instance<SynchronizationUseCase>()
    /**
     * Kept as a field so the object registered for filter changes stays referenced for the view
     * model's lifetime.
     */
    private val listener: FilterListener

    init {
        state = state.copy(isProgress = true)
        // The refresh runs asynchronously, so the fetchTransactions call below loads the list that
        // already exists without waiting for it.
        updateTransactions()
        listener = FilterListener()
        addFilterListener(FilterType.TRANSACTIONS, listener)
        updateBalance()
        fetchTransactions()
    }


    private fun updateTransactions() {
        transactionUseCase.updateTransactions()
            .doOnSubscribe { state = state.copy(isProgress = true) }
            .doOnError { state = state.copy(isProgress = false) }
            .subscribeWith(ViewModelCompletableObserver(this) {
                // The refreshed data only reaches the screen through this second fetch, which runs
                // after the refresh completes.
                state = state.copy(isProgress = false)
                fetchTransactions()
            }).addTo(disposables)
    }

    private fun fetchTransactions() {
        getTransactions()
    }

    private fun getTransactions() {
        // The type parameter is read on every load, so a changed value takes effect on the next
        // filter change or refresh.
        synchronizationUseCase.getParameter("SYS_CWA_VISIBLE_TRN_TYPES")
            .subscribeWith(ViewModelObserver(this) { visibleTrnTypesOptional ->

                val activeFilterCount =
                    filterSingleton.filters[FilterType.TRANSACTIONS]?.activeFilterCount ?: 0

                // A null predicate is passed when no transaction filter is registered, and the
                // active filter count then falls back to 0.
                transactionUseCase.getTransactions(filterSingleton.filters[FilterType.TRANSACTIONS]?.predicate)
                    .doOnSubscribe { state = state.copy(activeFilter = activeFilterCount, isProgress = true) }
                    .subscribeWith(ViewModelObserver(this) { transactions ->


                        // Fallback transaction types when the parameter is not set
                        val parameter: String = if (visibleTrnTypesOptional.value != null) {
                            // Only a non-null optional value is unwrapped here; otherwise the
                            // hard-coded list below is used.
                            visibleTrnTypesOptional.value!!.value
                        } else {
                            "ER,EF,BR,RF,PC,PE"
                        }

                        // Codes are matched exactly, so "ER,BR" allows types "ER" and "BR", while
                        // "ER, BR" would yield " BR" with a leading space.
                        val allowedTrnTypes = parameter.split(",").toTypedArray()

                        val transactionsForBp =
                            transactions.filter { allowedTrnTypes.contains(it.type) }

                        // Setting sortedTransactions to the full list drops any search text
                        // previously applied through filterTransactions.
                        state = state.copy(
                            allTransactions = transactionsForBp,
                            sortedTransactions = transactionsForBp,
                            activeFilter = activeFilterCount, isProgress = false
                        )
                    }).addTo(disposables)
            }).addTo(disposables)
    }

    /**
     * Searches only allTransactions from the last load, so nothing is fetched again.
     */
    override fun filterTransactions(query: String) {
        val cleanQuery = query.removeAccents()
        val filteredTransactions = state.allTransactions.filter {

            // Both the query and the names lose their accents, so matching ignores accents on
            // either side.
            it.typeName.removeAccents().contains(cleanQuery, true) ||
                    it.statusName.removeAccents().contains(cleanQuery, true) ||
                    it.locationName.removeAccents().contains(cleanQuery, true) ||
                    it.partnerName.removeAccents().contains(cleanQuery, true)
        }
        // An empty query matches every transaction, because contains("") is true, so clearing the
        // search restores the full list.
        state = state.copy(sortedTransactions = filteredTransactions)
    }


    override fun getDefaultViewState(): BpTransactionViewState {
        return BpTransactionViewState()
    }

    /**
     * An inner class so that it can call this view model's fetchTransactions when the filter
     * changes.
     */
    inner class FilterListener : FilterChangeListener {
        override fun onFilterChanged() {
            fetchTransactions()
        }
    }

    private fun getBalance() {
        balanceUseCase.getBalances().subscribeWith(ViewModelObserver(this) { optional ->
            optional.value?.run {
                // A null optional leaves the previous balance groups in place.
                state = state.copy(balanceGroups = this.pointBalances)
            }
        }).addTo(disposables)
    }

    override fun updateBalance() {
        balanceUseCase.updateBalances().subscribeWith(ViewModelCompletableObserver(this,
            "updateBalances", false) {
            // Balances are read only after the update completes, so the state receives the
            // refreshed values.
            getBalance()
        }).addTo(disposables)
    }
}
