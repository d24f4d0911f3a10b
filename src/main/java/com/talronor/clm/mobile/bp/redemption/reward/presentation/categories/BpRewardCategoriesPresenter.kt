/*
 * Mediates between the reward categories view and its view model. View states delivered to
 * onViewStateChanged go straight to the view's render, and each ON_START asks the view model to
 * refresh its categories. A category tap records the selection in the view model, then routes to
 * that category's reward list.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.categories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardCategoriesView
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardCategoriesViewModel
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardCategoriesViewState
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardRoutes
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardCategoriesPresenter(
        val view: BpRewardCategoriesView,
        viewModel: BpRewardCategoriesViewModel,
        val router: Router,
        val navigator: Navigator<Navigator.NavigationScreen>,
        private val analytics: ClmAnalytics,
        uiEventHandler: UiEventHandler,
        val uiEventResolver: UiEventResolver
) :
        BasePresenter<BpRewardCategoriesViewState, BpRewardCategoriesViewModel>(viewModel, uiEventHandler), BpRewardContract.BpRewardCategoriesPresenter {
    override fun onViewStateChanged(state: BpRewardCategoriesViewState) {
        view.render(state)
    }

    /**
     * Fires only while this presenter is registered as an observer of a lifecycle, and then on
     * every start rather than just the first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.updateCategory()
    }

    override fun navigateToRewards(categoryCode: String, position: Int) {
        // The selection is stored before routing. The screen passes the category's index in the
        // unsorted state list, not its position in the grid.
        viewModel.selectCategory(position)
        router.nextScreen(BpRewardRoutes.BpRewardListRoute(categoryCode))
    }


}
