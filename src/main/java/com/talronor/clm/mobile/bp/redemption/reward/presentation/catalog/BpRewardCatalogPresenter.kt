/*
 * Connects the reward catalog view to its view model: the view model and UI event handler go to
 * BasePresenter, and every state handed to onViewStateChanged is passed unchanged to the view for
 * rendering.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpRewardCatalogPresenter(
    val view: BpRewardContract.BpRewardCatalogView,
    viewModel: BpRewardContract.BpRewardCatalogViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpRewardContract.BpRewardCatalogViewState, BpRewardContract.BpRewardCatalogViewModel>(viewModel, uiEventHandler), BpRewardContract.BpRewardCatalogPresenter {

    override fun onViewStateChanged(state: BpRewardContract.BpRewardCatalogViewState) {
        // No mapping or filtering happens here, so the view receives each state exactly as the
        // view model set it.
        view.render(state)
    }

}
