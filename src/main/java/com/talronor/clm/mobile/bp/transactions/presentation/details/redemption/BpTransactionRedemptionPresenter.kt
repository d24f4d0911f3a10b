/*
 * Drives the redemption transaction details screen. Each view state from the view model is passed
 * straight to the view's render, and a screen view is logged to analytics when the lifecycle
 * reaches ON_START. Coupon and order selections become router navigation. State flows from the
 * view model to the view, and user actions flow from the view through this presenter to the
 * router.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.redemption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpTransactionRedemptionPresenter(
        val view: BpTransactionsContract.BpTransactionsDetailsRedemptionView,
        viewModel: BpTransactionsContract.BpTransactionsDetailsRedemptionViewModel,
        val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<BpTransactionsContract.BpTransactionDetailsViewState, BpTransactionsContract.BpTransactionsDetailsRedemptionViewModel>(
        viewModel, uiEventHandler), BpTransactionsContract.BpTransactionsDetailsRedemptionPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The pair's first and second values are the two logView arguments, so a view is logged
        // each time the screen starts again, not only on its first start.
        analytics.logView(BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS_REDEMPTION.first, BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS_REDEMPTION.second)
    }

    override fun onViewStateChanged(state: BpTransactionsContract.BpTransactionDetailsViewState) {
        view.render(state)
    }

    override fun goToCouponDetailsView(couponId: Long) {
        // Only the id is carried in the route, so the next screen loads its own details.
        router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionCouponRoute(couponId))
    }

    override fun goToOrderDetailsView(orderId: Long) {
        router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionOrderRoute(orderId))
    }
}
