/*
 * Connects the badge filter view to its view model: user choices are passed to the view model, and
 * each new state is rendered on the view. Pressing update applies the predicate and then goes back
 * to the previous screen; this subscription is held in the shared disposables. Clearing one filter
 * and opening a category dialog both first store the filter type on the view model.
 */
package com.talronor.clm.mobile.bp.badges.presentation.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.BpBadgesViewState
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionDialog
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpBadgesFilterPresenter(val view: BpBadgesContract.BpBadgesFilterView,
                              val router: Architecture.Router,
                              val navigator: Architecture.Navigator<NavigationScreen>,
                              viewModel: BpBadgesContract.BpBadgesFilterViewModel,
                              private val analytics: ClmAnalytics,
                              uiEventHandler: Architecture.UiEventHandler) : BasePresenter<BpBadgesViewState, BpBadgesContract.BpBadgesFilterViewModel>(viewModel, uiEventHandler), BpBadgesContract.BpBadgesFilterPresenter {

    init {
        view.onUpdatePressed()
                .subscribe {
                    // The predicate is applied before leaving, so the filter is set by the time
                    // the previous screen returns.
                    viewModel.setPredicate()
                    router.previousScreen()
                }.addTo(disposables)
    }

    /**
     * Logs a screen view each time the lifecycle reaches start, sending both parts of the filters
     * analytics pair.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
                BpGoogleAnalyticsClassName.BADGES_FILTERS.first,
                BpGoogleAnalyticsClassName.BADGES_FILTERS.second)
    }

    override fun clearAllFilter() {
        viewModel.clearAllFilter()
    }

    override fun onViewStateChanged(state: BpBadgesViewState) {
        view.render(state)
    }

    override fun clearFilter(type: BpBadgesContract.TypeFilter) {
        // clearFilter takes no argument, so the type is stored first for it to act on.
        viewModel.typeFilter = type
        viewModel.clearFilter()
    }

    override fun showFilterCategory(title: String, positionChecked: Int, array: Array<String>, type: BpBadgesContract.TypeFilter) {
        viewModel.typeFilter = type
        // The view model is handed to the dialog together with the type stored just above.
        navigator.showCLMDialog(BpTransactionDialog.getInstance(title, positionChecked, array, viewModel))
    }
}
