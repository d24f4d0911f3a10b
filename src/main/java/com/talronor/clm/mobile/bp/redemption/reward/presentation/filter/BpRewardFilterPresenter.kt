/*
 * Connects the reward filter screen to its view model: category, partner, balance and ranking
 * actions go to the view model, and each state given to onViewStateChanged is drawn by the view.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.filter

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardFilterPresenter(
    val view: BpRewardContract.BpRewardFilterView,
    viewModel: BpRewardContract.BpRewardFilterViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
) : BpRewardContract.BpRewardFilterPresenter,
    BasePresenter<BpRewardContract.BpRewardFilterViewState, BpRewardContract.BpRewardFilterViewModel>(viewModel, uiEventHandler) {

    override fun onViewStateChanged(state: BpRewardContract.BpRewardFilterViewState) {
        view.render(state)
    }

    /**
     * viewModel here is the member inherited from BasePresenter, because the constructor parameter
     * of that name is not a property.
     */
    override fun toggleCategoryItem(position: Int) = viewModel.toggleCategoryItem(position)

    override fun togglePartnerItem(position: Int) = viewModel.togglePartnerItem(position)

    override fun applyFilter() {
        viewModel.applyFilter()
        // The filter is applied on the view model first, then the router returns to the previous
        // screen.
        router.previousScreen()
    }

    override fun clearAllFilter() {
        // Unlike applyFilter, clearing stays on this screen.
        viewModel.clearAllFilter()
    }

    override fun balanceFilterChanged(activeFilter: Boolean) {
        viewModel.balanceFilterChanged(activeFilter)
    }

    override fun rankingFilterChanged(activeFilter: Boolean) {
        viewModel.rankingFilterChanged(activeFilter)
    }

}
