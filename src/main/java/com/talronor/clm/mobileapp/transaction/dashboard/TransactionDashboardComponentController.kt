/*
 * Ties the transaction dashboard component together: it names the layout, installs the builder
 * that creates the renderer, and declares the route and the state that the model emits and the
 * renderer draws.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

class TransactionDashboardComponentController(override val componentModel: TransactionDashboardComponentModel) :
    BaseDashboardComponentController<TransactionDashboardComponentController.Companion.TransactionDashboardDataState>() {

    companion object {
        /**
         * The renderer hands this route to the router when the see-more link is clicked.
         */
        object TRANSACTIONS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute

        /**
         * Every field defaults to empty, so a default-built state renders as the empty layout.
         */
        data class TransactionDashboardDataState(
            val transactions: List<Transaction> = emptyList(),
            val imagesDictionary: List<Dictionary> = emptyList(),
            val defaultCurrencySymbol: String = ""
        )
    }

    override fun getLayoutRes(): Int = R.layout.view_transaction_dashboard_component

    override fun initBuilder() {
        rendererBuilder = TransactionDashboardViewRenderer.TransactionComponentRendererBuilder()
    }
}
