/*
 * Loads a redemption transaction's details, its matching orders and the point balances into one
 * view state. Construction starts four chains. Two are refreshes whose errors are not shown. One
 * is a details stream that, once details arrive, reads the orders for the transaction's order id.
 * The last is a balance refresh that reads balances only after it completes. Every subscription is
 * added to disposables.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.redemption

import android.app.Application
import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpTransactionRedemptionViewModel(
        val app: Application, private val transactionId: Long)
    : BaseViewModel<BpTransactionsContract.BpTransactionDetailsViewState>(app),
        BpTransactionsContract.BpTransactionsDetailsRedemptionViewModel {

    private val useCase: BpTransactionsContract.BpTransactionUseCase =
            injector(app).instance()

    private val balanceUseCase: BpBalanceContract.BpBalanceUseCase =
            injector(app).instance()

    init {
        updateTransaction()
        getTransaction()
        updateOrders()
        updateBalance()
    }

    override fun getDefaultViewState() = BpTransactionsContract.BpTransactionDetailsViewState()

    private fun updateTransaction() {
        // showError = false keeps refresh failures off the screen, while getTransaction still
        // reads whatever details the use case delivers.
        useCase.updateTransactionDetails(transactionId)
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    private fun getTransaction() {
        useCase.getTransactionDetails(transactionId)
                .subscribeWith(ViewModelObserver(this) {
                    // A null value leaves the state untouched, so showProgress stays as it was until
                    // real details arrive.
                    it.value?.let {
                        state = state.copy(
                                showProgress = false,
                                transaction = it)
                        // Orders can only be filtered once details supply the orderId, so this
                        // read waits for them.
                        getOrders(it.orderId)
                    }
                })
                .addTo(disposables)
    }

    private fun updateOrders() {
        useCase.updateOrders()
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
    }

    /**
     * The filter keeps every order whose orderId equals the transaction's. For example, ids 5, 7,
     * 7 with orderId 7 give the two 7s, and no match gives an empty list.
     */
    private fun getOrders(orderId: Long) {
        useCase.getOrders()
                .subscribeWith(ViewModelObserver(this) { orders ->
                    // keep only the orders belonging to this transaction
                    state = state.copy(
                            orders = orders.sortedBy { it.orderId }.filter { it.orderId == orderId }
                    )
                })
                .addTo(disposables)
    }

    private fun getBalance() {
        balanceUseCase.getBalances()
                .subscribeWith(ViewModelObserver(this) {
                    // A null wrapper keeps the previous balanceGroups.
                    it.value?.let { wrapper ->
                        state = state.copy(
                                balanceGroups = wrapper.pointBalances
                        )
                    }
                })
                .addTo(disposables)
    }

    /**
     * This is public, so the view can start the refresh-then-read sequence again.
     */
    override fun updateBalance() {
        balanceUseCase.updateBalances()
                .subscribeWith(ViewModelCompletableObserver(this, "updateBalances", false) {
                    // Runs only after updateBalances completes, so the balances read reflect the
                    // finished refresh.
                    getBalance()
                })
                .addTo(disposables)
    }
}
