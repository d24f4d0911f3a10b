/*
 * Presenter for the wishlist screen, sitting between the view and the view model. State changes go
 * to the view for rendering, wishlist toggles go to the view model, and a tap on an item goes to
 * the reward details route.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardWishlistPresenter(val view: BpRewardContract.BpRewardWishlistView,
                                viewModel: BpRewardContract.BpRewardWishlistViewModel,
                                val router: Architecture.Router,
                                val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                private val analytics: ClmAnalytics,
                                uiEventHandler: Architecture.UiEventHandler,
                                val uiEventResolver: Architecture.UiEventResolver): BasePresenter<BpRewardContract.BpRewardWishlistViewState, BpRewardContract.BpRewardWishlistViewModel>(viewModel, uiEventHandler), BpRewardContract.BpRewardWishlistPresenter {

    /**
     * Each new view state goes straight to the view, which redraws the list and the empty panel
     * from it.
     */
    override fun onViewStateChanged(state: BpRewardContract.BpRewardWishlistViewState) {
        view.render(state)
    }

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        viewModel.onAddToWishlistClicked(rewardCode, addToWishlist)
    }

    /**
     * Only the reward code is carried in the details route.
     */
    override fun onWishlistItemClicked(rewardCode: String) {
        router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardDetailsRoute(rewardCode))
    }
}
