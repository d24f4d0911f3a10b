/*
 * Connects the filter screen's view to its view model. Each update tap applies the filter and then
 * leaves the screen; each clear tap resets every filter and leaves the screen open. The other
 * presenter methods pass their arguments straight to the view model, and every new state is handed
 * to view.render unchanged. Both tap subscriptions are made once, in the constructor, and added to
 * the inherited disposables.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo
import java.util.Date

class BpTransactionFilterPresenter(val view: BpTransactionFilterContract.BpTransactionFilterView,
                                   val router: Architecture.Router,
                                   val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                   viewModel: BpTransactionFilterContract.BpTransactionFilterViewModel,
                                   private val analytics: ClmAnalytics,
                                   uiEventHandler: Architecture.UiEventHandler):
        BasePresenter<BpTransactionFilterContract.BpTransactionFilterViewState, BpTransactionFilterContract.BpTransactionFilterViewModel>(viewModel, uiEventHandler),
        BpTransactionFilterContract.BpTransactionFilterPresenter {

    /**
     * applyFilter runs before previousScreen, so the filter is applied before the router leaves
     * this screen.
     */
    init {
        view.onUpdatePressed()
            .subscribe {
                viewModel.applyFilter()
                router.previousScreen()
            }.addTo(disposables)

        // Clearing does not navigate, so the screen stays open.
        view.onClearPressed()
                .subscribe {
                    viewModel.clearAllFilter()
                }.addTo(disposables)
    }

    /**
     * Runs on every ON_START, so coming back to this screen logs the view again; the first and
     * second values of the TRANSACTIONS_FILTERS pair are the two arguments.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.TRANSACTIONS_FILTERS.first, BpGoogleAnalyticsClassName.TRANSACTIONS_FILTERS.second)
    }

    override fun onViewStateChanged(state: BpTransactionFilterContract.BpTransactionFilterViewState) {
        view.render(state)
    }

    /**
     * Goes through the private addPredicate to reach the view model's addPredicate.
     */
    override fun addTypePredicate(code: String, value: String) {
        addPredicate(code, value)
    }


    private fun addPredicate(code: String, value: String) {
        viewModel.addPredicate(code, value)
    }

    /**
     * The names shift across the call: type becomes the view model's code argument and code
     * becomes its value.
     */
    override fun removePredicate(type: String, code: String) {
        viewModel.removePredicate(type, code)
    }

    override fun getActiveFilter(type: String, code: String): List<String> {
        return viewModel.getActiveFilter(type, code)
    }

    override fun setCustomDate(isStart: Boolean, date: Date?) {
        viewModel.setCustomDate(isStart, date)
    }
}
