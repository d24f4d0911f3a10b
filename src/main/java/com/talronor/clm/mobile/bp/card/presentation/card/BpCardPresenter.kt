/*
 * Drives the card screen by joining lifecycle, view model state and analytics. Once the presenter
 * is registered as a lifecycle observer, each start logs the loyalty cards view and asks the view
 * model to refresh cards. New view states reach onViewStateChanged and are handed to the view to
 * render. sendAnalyticsCard logs a virtual or physical card view.
 */
package com.talronor.clm.mobile.bp.card.presentation.card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCardPresenter(val view: BpCardContract.BpCardView,
                      viewModel: BpCardContract.BpCardViewModel,
                      private val router: Architecture.Router,
                      private val analytics: ClmAnalytics,
                      uiEventHandler: Architecture.UiEventHandler,
                      val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpCardContract.BpCardViewState, BpCardContract.BpCardViewModel>(viewModel, uiEventHandler), BpCardContract.BpCardPresenter {

    /**
     * Runs on every start of the observed lifecycle, so cards are refreshed each time the screen
     * comes back to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Each analytics constant is a pair whose first and second parts are passed as the two
        // logView arguments.
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS.first, BpGoogleAnalyticsClassName.LOYALTY_CARDS.second)
        viewModel.updateCustomerCards()
    }

    override fun onViewStateChanged(state: BpCardContract.BpCardViewState) {
        view.render(state)
    }

    /**
     * false is taken to mean a physical card.
     */
    override fun sendAnalyticsCard(isCardVirtual: Boolean) {
        if (isCardVirtual) analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_VIRTUAL.first, BpGoogleAnalyticsClassName.LOYALTY_CARDS_VIRTUAL.second)
        else analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_PHYSICAL.first, BpGoogleAnalyticsClassName.LOYALTY_CARDS_PHYSICAL.second)
    }
}
