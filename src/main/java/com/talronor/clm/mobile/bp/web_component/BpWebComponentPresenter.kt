/*
 * Presents a web content screen for terms or privacy policy pages. View states from the view model
 * are forwarded to the screen for rendering. Retry calls ask the view model to fetch the relevant
 * URL again. Each lifecycle start logs an analytics screen view chosen by the view model's current
 * route.
 */
package com.talronor.clm.mobile.bp.web_component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpWebComponentScreen
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpWebComponentViewModel
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpWebComponentViewState
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.WebComponentRoutes
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * The view model and UI event handler are passed straight to BasePresenter, and the viewModel used
 * in this class's methods comes from that base class.
 */
class BpWebComponentPresenter(
    private val view: BpWebComponentScreen,
    viewModel: BpWebComponentViewModel,
    private val router: Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: UiEventHandler
) : BasePresenter<BpWebComponentViewState, BpWebComponentViewModel>(viewModel, uiEventHandler),
    BpWebComponentContract.BpWebComponentPresenter {

    /**
     * Re-requests the terms URL from the view model without changing any state here directly.
     */
    override fun retryUpdateTermsUrl() {
        viewModel.getTermsUrl()
    }

    /**
     * Privacy policy counterpart of retryUpdateTermsUrl, delegating the fetch to the view model in
     * the same way.
     */
    override fun retryUpdatePrivacyPolicyUrl() {
        viewModel.getPrivacyPolicyUrl()
    }

    /**
     * Passes each received state to the screen unchanged, so all rendering decisions stay in the
     * screen.
     */
    override fun onViewStateChanged(state: BpWebComponentViewState) {
        view.render(state)
    }

    // Logs the analytics screen view matching the displayed route.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The route is read again on every ON_START rather than cached, so returning to the screen
        // logs another view. In each branch, the first element of the analytics entry is the view
        // name and the second is the class name override.
        when (viewModel.getRoute()) {
            WebComponentRoutes.TERMS -> analytics.logView(
                viewName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS.first,
                overrideClassName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS.second
            )
            WebComponentRoutes.POLICY -> analytics.logView(
                viewName = BpGoogleAnalyticsClassName.PRIVACY_POLICY.first,
                overrideClassName = BpGoogleAnalyticsClassName.PRIVACY_POLICY.second
            )
            WebComponentRoutes.TERMS_B2B -> analytics.logView(
                viewName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS_B2B.first,
                overrideClassName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS_B2B.second
            )
            WebComponentRoutes.TERMS_B2C -> analytics.logView(
                viewName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS_B2C.first,
                overrideClassName = BpGoogleAnalyticsClassName.TERMS_AND_CONDITIONS_B2C.second
            )
        }
    }

}
