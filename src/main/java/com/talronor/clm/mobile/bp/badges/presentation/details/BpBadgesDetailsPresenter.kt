/*
 * Presenter for the badge details screen that logs an analytics view each time the lifecycle
 * reaches ON_START and passes every view state it receives to the view's render method. The view
 * model and UI event handler go straight to BasePresenter, which calls onViewStateChanged.
 */
package com.talronor.clm.mobile.bp.badges.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpBadgesDetailsPresenter(
    val view: BpBadgesContract.BpBadgesDetailsView,
    private val router: Architecture.Router,
    viewModel: BpBadgesContract.BpBadgesDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpBadgesContract.BpBadgesViewState, BpBadgesContract.BpBadgesDetailsViewModel>(viewModel, uiEventHandler), BpBadgesContract.BpBadgesDetailsPresenter {

    /**
     * Runs on every ON_START, so coming back to the screen logs the view again; the pair's first
     * and second values are the two logView arguments.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.BADGE_DETAILS.first,
            BpGoogleAnalyticsClassName.BADGE_DETAILS.second
        )
    }

    override fun onViewStateChanged(state: BpBadgesContract.BpBadgesViewState) {
        view.render(state)
    }
}
