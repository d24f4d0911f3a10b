/*
 * Presenter that connects the partners view to its view model. Each lifecycle start asks the view
 * model to update the category. Every state the view model emits is passed straight to the view's
 * render. A category tap first records the selection in the view model and then routes to that
 * category's reward list.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.partners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardPartnersPresenter(
        val view: BpRewardContract.BpRewardPartnersView,
        viewModel: BpRewardContract.BpRewardPartnersViewModel,
        val router: Architecture.Router,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler,
        val uiEventResolver: Architecture.UiEventResolver)
    : BasePresenter<BpRewardContract.BpRewardPartnersViewState, BpRewardContract.BpRewardPartnersViewModel>(viewModel, uiEventHandler),
        BpRewardContract.BpRewardPartnersPresenter {

    /**
     * Runs on each ON_START event of the lifecycle this presenter observes, so the category is
     * updated again every time the screen restarts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.updateCategory()
    }

    override fun onViewStateChanged(state: BpRewardContract.BpRewardPartnersViewState) {
        view.render(state)
    }

    /**
     * The selection is stored before routing so the view model already holds the chosen position
     * when the reward list route opens; position is the category's index in the state's unsorted
     * category list.
     */
    override fun navigateToRewards(categoryCode: String, position: Int) {
        viewModel.selectCategory(position)
        router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardListRoute(categoryCode))
    }
}
