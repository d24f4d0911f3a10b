/*
 * Connects the location filter screen to its view model: each new view state goes straight to the
 * view for redrawing, and user actions go to the view model. Clearing filters and toggling a
 * checkbox change only view-model state. Applying the filter also closes the screen through the
 * router.
 */
package com.talronor.clm.mobile.bp.location.presentation.filter

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFilterView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFilterViewState
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpLocationFilterPresenter(view : BpLocationFilterView,
                                router: Router,
                                navigator: Navigator<Navigator.NavigationScreen>,
                                viewModel: BpLocationContract.BpLocationFilterViewModel,
                                private val analytics: ClmAnalytics,
                                uiEventHandler: UiEventHandler) : BasePresenter<BpLocationFilterViewState, BpLocationContract.BpLocationFilterViewModel>(viewModel, uiEventHandler), BpLocationContract.BpLocationFilterPresenter {

    val view: BpLocationFilterView = view
    val router: Router = router
    val navigator: Navigator<Navigator.NavigationScreen> = navigator

    /**
     * Gets each new filter state and hands it unchanged to the view, which redraws from the whole
     * state.
     */
    override fun onViewStateChanged(state: BpLocationFilterViewState) {
        view.render(state)
    }

    override fun clearAllFilter() {
        viewModel.clearAllFilter()
    }

    /**
     * The view model stores the chosen predicates before the router goes back, so they are saved
     * by the time the screen is left.
     */
    override fun applyFilter() {
        viewModel.applyFilter()
        router.previousScreen()
    }

    /**
     * The item is a triple of service name, checked flag, and predicate with its string list. Only
     * the name is used for matching, and the new flag comes from isActive.
     */
    override fun updatePredicatesList(predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>, isActive: Boolean) {
        viewModel.updatePredicatesList(predicateFilterItem, isActive)
    }

}
