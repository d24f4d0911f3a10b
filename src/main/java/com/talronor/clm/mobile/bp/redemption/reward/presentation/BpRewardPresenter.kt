/*
 * Connects the rewards view to its view model and router. On construction it subscribes to the
 * view's search text, which goes to viewModel.filterRewards, and to filter clicks, which open the
 * filter route. Every state it receives through onViewStateChanged is rendered by the view.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardListViewState
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardViewModel
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpRewardPresenter(val view: BpRewardContract.BpRewardView, viewModel: BpRewardViewModel, val router: Router,
                        val navigator: Navigator<Navigator.NavigationScreen>, private val analytics: ClmAnalytics, uiEventHandler: UiEventHandler,
                        val uiEventResolver: UiEventResolver) :
    BasePresenter<BpRewardListViewState, BpRewardViewModel>(viewModel, uiEventHandler), BpRewardContract.BpRewardPresenter {

    /**
     * Subscriptions are made in init, so the view must already return working observables when the
     * presenter is built; each subscription is added to the inherited disposables.
     */
    init {
        view.searchTextChanged()
            .subscribe { viewModel.filterRewards(it) }
            .addTo(disposables)

        view.filterPressed()
            .subscribe { router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardFilterRoute) }
            .addTo(disposables)
    }

    override fun onViewStateChanged(state: BpRewardListViewState) {
        view.render(state)
    }

    /**
     * The category string itself is passed to the router as the next screen.
     */
    override fun toRewardsList(category: String) {
        router.nextScreen(category)
    }
}
