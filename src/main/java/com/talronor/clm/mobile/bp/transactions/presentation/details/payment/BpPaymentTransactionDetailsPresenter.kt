/*
 * Presents the payment transaction details screen. It logs an analytics view with the
 * TRANSACTIONS_PAYMENT_DETAILS pair on each ON_START and renders each incoming view state
 * unchanged. It also routes a card details press to the card details screen. No state is kept here
 * beyond the constructor arguments.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpPaymentTransactionDetailsPresenter(
    val view: BpTransactionsContract.BpPaymentTransactionDetailsView,
    viewModel: BpTransactionsContract.BpPaymentTransactionDetailsViewModel,
    val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpTransactionsContract.BpPaymentTransactionDetailsViewState, BpTransactionsContract.BpPaymentTransactionDetailsViewModel>(viewModel, uiEventHandler),
    BpTransactionsContract.BpPaymentTransactionDetailsPresenter {

    /**
     * Fires on every ON_START of the observed lifecycle, so each start of the screen is counted as
     * a separate view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.TRANSACTIONS_PAYMENT_DETAILS.first,
            BpGoogleAnalyticsClassName.TRANSACTIONS_PAYMENT_DETAILS.second)
    }

    override fun onViewStateChanged(state: BpTransactionsContract.BpPaymentTransactionDetailsViewState) {
        view.render(state)
    }

    /**
     * The mopId is put into BpCardDetailsRoute unchecked, so the view must pass the id of the card
     * it shows.
     */
    override fun onCardDetailsPressed(mopId: Long) {
        router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpCardDetailsRoute(mopId))
    }
}
