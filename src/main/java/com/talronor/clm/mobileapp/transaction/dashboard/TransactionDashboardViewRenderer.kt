/*
 * Draws the transaction dashboard component. It fills up to three item rows from the latest
 * transactions, hides unused rows, and shows an empty layout when the list is empty. Each row's
 * image comes from the dictionary entry matching the transaction type. The nested builder creates
 * the renderer only once a router is set.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardComponentRenderer
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardRendererInitializationException
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.UsesRouter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentController.Companion.TRANSACTIONS_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentController.Companion.TransactionDashboardDataState
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.presentation.TransactionListRenderer
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_transaction_dashboard_component.view.*

class TransactionDashboardViewRenderer(val view: View, val router: Router) : DashboardComponentRenderer<TransactionDashboardDataState> {

    // Resolved once per renderer through the injector, bound to the view's context.
    private val imageRenderer: ImageRenderer = view.context.injector().with(view.context).instance()

    private fun handleTransaction(
        container: View,
        transaction: Transaction?,
        imagesDict: List<Dictionary>,
        defaultCurrency: String
    ) {
        // A missing transaction, e.g. index 2 when only two arrived, hides that row.
        if (transaction == null) {
            container.visibility = View.GONE
        } else {
            TransactionListRenderer.render(
                container,
                transaction,
                defaultCurrency,
                findTransactionImageId(transaction, imagesDict),
                imageRenderer
            )
        }
    }

    // Takes the first entry whose value equals the transaction type, or null when nothing matches
    // or the list is empty.
    private fun findTransactionImageId(transaction: Transaction, imagesDict: List<Dictionary>): Long? =
        imagesDict.find { it.value == transaction.type }?.imageId

    override fun render(data: TransactionDashboardDataState?) {
        // A null state draws nothing and leaves earlier rows and the click listener as they were.
        data ?: return

        // With one transaction, row 1 is filled and getOrNull yields null for rows 2 and 3, which
        // hides them.
        if (data.transactions.isNotEmpty()) {
            view.transactionDashboardComponentEmptyLayout.visibility = View.GONE

            handleTransaction(view.transactionDashboardComponentItem1, data.transactions.getOrNull(0), data.imagesDictionary, data.defaultCurrencySymbol)
            handleTransaction(view.transactionDashboardComponentItem2, data.transactions.getOrNull(1), data.imagesDictionary, data.defaultCurrencySymbol)
            handleTransaction(view.transactionDashboardComponentItem3, data.transactions.getOrNull(2), data.imagesDictionary, data.defaultCurrencySymbol)
        } else {
            // The item rows are not touched here, so they keep whatever an earlier render left.
            view.transactionDashboardComponentEmptyLayout.visibility = View.VISIBLE
        }

        // Set on every non-null render, replacing the previous listener.
        view.transactionDashboardComponentSeeMore.setOnClickListener {
            router.nextScreen(TRANSACTIONS_DASHBOARD_ROUTE)
        }
    }

    class TransactionComponentRendererBuilder : DashboardComponentRenderer.Builder<TransactionDashboardDataState>, UsesRouter {
        override var router: Router? = null

        /**
         * Throws DashboardRendererInitializationException while router is null, so router must be
         * assigned before build.
         */
        override fun build(view: View): DashboardComponentRenderer<TransactionDashboardDataState> =
            router?.let { TransactionDashboardViewRenderer(view, it) }
                ?: run { throw DashboardRendererInitializationException }
    }
}
