/*
 * Connects the transaction list view to its view model and router. Search text goes to the view
 * model's in-memory filter, and the filter icon opens the filter screen. Every view state change
 * is rendered on the view. A screen view is logged to analytics on each lifecycle start.
 * Navigation picks the details screen from the transaction type.
 */
package com.talronor.clm.mobile.bp.transactions.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionViewModel
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionViewState
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsRoutes
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsView
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.rxkotlin.addTo

class BpTransactionsPresenter(

    val view: BpTransactionsView,
    viewModel: BpTransactionViewModel,
    val router: Router,
    val analytics: ClmAnalytics,
    uiEventHandler: UiEventHandler
) : BasePresenter<BpTransactionViewState, BpTransactionViewModel>(viewModel, uiEventHandler),
    BpTransactionsContract.BpTransactionsPresenter {

    init {
        // Added to disposables so that the subscription is released together with the presenter's
        // other subscriptions.
        view.searchTextChanged().subscribe {
            viewModel.filterTransactions(it)
        }.addTo(disposables)

        view.onFilterIconPressed().subscribe {
            router.nextScreen(BpTransactionsRoutes.BpTransactionFilterRoute)
        }.addTo(disposables)
    }

    /**
     * Runs on every start of the observed lifecycle, not only the first, so returning to the
     * screen logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.TRANSACTIONS_LIST.first,
            BpGoogleAnalyticsClassName.TRANSACTIONS_LIST.second
        )
    }

    override fun onViewStateChanged(state: BpTransactionViewState) {
        view.render(state)
    }

    override fun toDetails(transaction: Transaction) {
        // A type of "ER" opens the sale details and "BR" opens the redemption details; any other
        // code, such as "PC", opens the generic details screen.
        when (transaction.type) {
            "ER" -> {
                router.nextScreen(BpTransactionsRoutes.BpTransactionDetailsSaleRoute(transaction.transactionId))
            }
            "BR" -> {
                router.nextScreen(BpTransactionsRoutes.BpTransactionDetailsRedemptionRoute(transaction.transactionId))
            }
            else -> {
                router.nextScreen(BpTransactionsRoutes.BpTransactionDetailsRoute(transaction.transactionId))
            }
        }
    }

    /**
     * Takes a mobile transaction id rather than the transactionId used by the other detail routes.
     */
    override fun toPaymentDetails(mobileTransactionId: Long) {
        router.nextScreen(BpTransactionsRoutes.BpTransactionDetailsPaymentRoute(mobileTransactionId))
    }

    override fun previousScreen() {
        router.previousScreen()
    }
}
