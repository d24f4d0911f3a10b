/*
 * Runs the transaction details screen's presenter. It logs a screen view to analytics with both
 * halves of the TRANSACTIONS_DETAILS pair whenever the observed lifecycle reaches ON_START. Any
 * view state given to onViewStateChanged goes unchanged to the view for rendering. The view model
 * and UI event handler are handed to BasePresenter.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpTransactionDetailsPresenter(
    val view: BpTransactionsContract.BpTransactionsDetailsView,
    viewModel: BpTransactionsContract.BpTransactionDetailsViewModel,
    val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpTransactionsContract.BpTransactionDetailsViewState, BpTransactionsContract.BpTransactionDetailsViewModel>(viewModel, uiEventHandler),
    BpTransactionsContract.BpTransactionsDetailsPresenter {

    /**
     * Once this presenter is registered as a lifecycle observer, this runs on every ON_START, not
     * only the first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS.first,
            BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS.second)
    }

    override fun onViewStateChanged(state: BpTransactionsContract.BpTransactionDetailsViewState) {
        // The whole state is passed through without filtering, so the view must handle every field
        // on each render.
        view.render(state)
    }
}
