/*
 * Drives the rewards list screen. It logs an analytics view on start and hands navigation requests
 * to the router as routes that carry either a reward code or another item's id. Wishlist toggles
 * go to the view model, and each view state delivered through onViewStateChanged is passed whole
 * to the view for rendering. It also answers partner-logo lookups from the view model's current
 * partners list.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardListPresenter(
        val view: BpRewardContract.BpRewardListView,
        viewModel: BpRewardContract.BpRewardViewModel,
        val router: Router,
        val navigator: Navigator<NavigationScreen>,
        private val analytics: ClmAnalytics,
        uiEventHandler: UiEventHandler,
        val uiEventResolver: UiEventResolver
) : BasePresenter<BpRewardContract.BpRewardListViewState, BpRewardContract.BpRewardViewModel>(viewModel, uiEventHandler), BpRewardContract.BpRewardListPresenter {

    /**
     * Runs on ON_START of the lifecycle this presenter observes, so the view is logged again each
     * time the screen restarts, not only once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // REWARDS_LIST is a pair whose first and second parts become the two arguments of logView.
        analytics.logView(BpGoogleAnalyticsClassName.REWARDS_LIST.first, BpGoogleAnalyticsClassName.REWARDS_LIST.second)
    }

    override fun toRewardDetails(code: String) {
        return router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardDetailsRoute(code))
    }

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        viewModel.onAddToWishlistClicked(rewardCode, addToWishlist)
    }

    override fun toOtherDetails(id: Int) {
        router.nextScreen(BpRewardContract.BpRewardRoutes.BpOtherRouteFromRewards(id))
    }

    /**
     * The view re-renders from the full state, so nothing from an earlier state is kept here.
     */
    override fun onViewStateChanged(state: BpRewardContract.BpRewardListViewState) {
        view.render(state)
    }

    /**
     * Scans partners in order and returns the logoSflId of the first one whose code equals
     * partnerCode. When none matches, it returns an empty string rather than null.
     */
    override fun getPartnerLogoId(partnerCode: String?): String? {
        viewModel.state.partners.forEach {
            if(it.code == partnerCode)
                return it.logoSflId
        }
        return ""
    }
}
