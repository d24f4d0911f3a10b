/*
 * Drives the onboarding walkthrough by logging view analytics as the user pages through it. When
 * the skip button is pressed, it marks the walkthrough as seen in the view model and routes to the
 * next screen. The click subscription is made in the constructor and added to the shared
 * disposables, so presses are handled as long as that container lives. Each analytics call passes
 * the first and second elements of a BpGoogleAnalyticsClassName pair to logView.
 */
package com.talronor.clm.mobile.bp.walkthrough

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpWalkthroughPresenter(private val view : BpWalkthroughContract.BpWalkthroughView, viewModel: BpWalkthroughContract.BpWalkthroughViewModel, private val router : Architecture.Router,private val analytics: ClmAnalytics, uiEventHandler : Architecture.UiEventHandler)
    : BasePresenter<BpWalkthroughContract.BpWalkthroughViewState, BpWalkthroughContract.BpWalkthroughViewModel>(viewModel, uiEventHandler), BpWalkthroughContract.BpWalkthroughPresenter {



    init {
        // The view must already expose its skip-button stream at construction time, because the
        // subscription is made here rather than in a lifecycle callback.
        view.buttonSkipPressed().subscribe { routeToNextStep() }.addTo(disposables)

    }

    /**
     * Logs the overall onboarding view and step 1 together, because the pager opens on its first
     * page and sendAnalytics only fires on a tab selection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING.first, BpGoogleAnalyticsClassName.ONBOARDING.second)
        analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING_STEP_1.first, BpGoogleAnalyticsClassName.ONBOARDING_STEP_1.second)
    }

    override fun routeToNextStep() {
        // Stores the flag as the string "true", because the preference is string-typed; the write
        // runs asynchronously, so navigation does not wait for it.
        viewModel.setWalkthroughSeen("true")
        router.nextScreen(BpSignRoute)
    }

    override fun sendAnalytics(position: Int) {
        // Positions 0 to 3 map to steps 1 to 4 (position 2 logs ONBOARDING_STEP_3); any other
        // position logs nothing.
        when (position) {
            0 -> analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING_STEP_1.first, BpGoogleAnalyticsClassName.ONBOARDING_STEP_1.second)
            1 -> analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING_STEP_2.first, BpGoogleAnalyticsClassName.ONBOARDING_STEP_2.second)
            2 -> analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING_STEP_3.first, BpGoogleAnalyticsClassName.ONBOARDING_STEP_3.second)
            3 -> analytics.logView(BpGoogleAnalyticsClassName.ONBOARDING_STEP_4.first, BpGoogleAnalyticsClassName.ONBOARDING_STEP_4.second)
        }
    }
}
