/*
 * Presents the failure screen after a virtual pot send. It logs a failure view to analytics on
 * each ON_START, sends finish-button clicks to the router, and passes every state change of the
 * shared send view model to the view for rendering.
 */
package com.talronor.clm.mobile.bp.virtual_pot.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpVirtualPotSendErrorPresenter(
    val view: BpVirtualPotContract.BpVirtualPotSendErrorView,
    val router: Architecture.Router,
    viewModel: BpVirtualPotContract.BpVirtualPotSendViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpVirtualPotContract.BpVirtualPotSendViewState, BpVirtualPotContract.BpVirtualPotSendViewModel>(viewModel, uiEventHandler), BpVirtualPotContract.BpVirtualPotSendErrorPresenter {

    init {
        // Subscribed once at construction, so the view must already expose its finish-button
        // stream when the presenter is created.
        view.buttonFinishPressed().subscribe { onFinishClick() }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.VIRTUAL_POT_FAIL.first, BpGoogleAnalyticsClassName.VIRTUAL_POT_FAIL.second)
    }

    private fun onFinishClick() {
        // Uses the router's default next screen, with no route argument.
        router.nextScreen()
    }

    override fun onViewStateChanged(state: BpVirtualPotContract.BpVirtualPotSendViewState) {
        view.render(state)
    }
}
