/*
 * Connects the finish button to closing the hosting activity, and logs a screen view on each
 * start. The click stream is subscribed once, at construction. Each click reads the view model's
 * current state, so a press made before logout completes does nothing and is not replayed later.
 */
package com.talronor.clm.mobile.bp.splash.rooted

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

import io.reactivex.rxkotlin.addTo

class BpRootedDevicePresenter(
        val view: BpRootedDeviceContract.BpRootedDeviceView,
        val router: Architecture.Router,
        viewModel: BpRootedDeviceContract.BpRootedDeviceViewModel,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler,
        val activityWrapper: ActivityWrapper
) : BasePresenter<BpRootedDeviceContract.BpRootedDeviceViewState, BpRootedDeviceContract.BpRootedDeviceViewModel>
    (viewModel, uiEventHandler),
        BpRootedDeviceContract.BpRootedDevicePresenter {

    init {
        // The subscription is collected in disposables along with the presenter's other
        // subscriptions.
        view.buttonFinishPressed()
                .subscribe {
                    onFinishClick()
                }
                .addTo(disposables)
    }

    /**
     * With OnLifecycleEvent, this fires only after the presenter is added as a lifecycle observer.
     * It sends the first and second values of the ROOTED_DEVICE pair.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.ROOTED_DEVICE.first, BpGoogleAnalyticsClassName.ROOTED_DEVICE.second)
    }

    // The activity is closed only once the logout has completed.
    private fun onFinishClick() {
        if (viewModel.state.logouted)
            // If no activity is available, the safe call skips finishing, and the click is
            // ignored.
            activityWrapper.activity?.finish()
    }
}
