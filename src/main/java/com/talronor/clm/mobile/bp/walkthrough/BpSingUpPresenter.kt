/*
 * A presenter for the sign-up screen that turns the view's button streams into router navigation
 * and analytics. Its init block subscribes to the login, enroll and guest-visit clicks and keeps
 * each subscription in the disposables that BasePresenter owns. Login and enroll navigate at once.
 * A guest visit instead goes through the view model, whose new state comes back through
 * onViewStateChanged and then triggers the guest route. Because the subscriptions are made in
 * init, the view's streams must be ready when the presenter is constructed.
 */
package com.talronor.clm.mobile.bp.walkthrough

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpSignUpPresenter
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpSignUpView
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpWalkthroughViewModel
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract.BpWalkthroughViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpSingUpPresenter(
        private val view: BpSignUpView,
        viewModel: BpWalkthroughViewModel,
        private val router: Architecture.Router,
        val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpWalkthroughViewState, BpWalkthroughViewModel>(viewModel, uiEventHandler),
        BpSignUpPresenter {

    init {
        view.buttonLoginPressed()
                .subscribe {
                    routeToLoginScreen()
                }.addTo(disposables)
        view.buttonEnrollPressed()
                .subscribe {
                    routeToEnrollScreen()
                }.addTo(disposables)

        view.visitAsGuestPressed()
                .subscribe {
                    visitAsGuest()
                }.addTo(disposables)
    }

    /**
     * Runs every time the observed lifecycle reaches ON_START, so coming back to this screen logs
     * the authenticate view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
                BpGoogleAnalyticsClassName.AUTHENTICATE.first,
                BpGoogleAnalyticsClassName.AUTHENTICATE.second)
    }

    override fun onViewStateChanged(state: BpWalkthroughViewState) {
        // The guest flag wins over rendering: when visitAsGuest is true, the view is not rendered
        // for that state at all.
        if (state.visitAsGuest)
            router.nextScreen(GUEST_ROUTE)
        else
            view.render(state)
    }

    private fun routeToLoginScreen() {
        router.nextScreen(LOGIN_ROUTE)
    }

    private fun routeToEnrollScreen() {
        router.nextScreen(REGISTER_ROUTE)
    }

    private fun routeToChangeLanguageScreen() {
        if (viewModel?.language.isNullOrEmpty()) {
            router.nextScreen(BpChangeLanguageUnspportedRoute)
        } else {
            router.nextScreen(BpChangeLanguageRoute)
        }
    }

    private fun visitAsGuest() {
        viewModel.visitAsGuest()
    }
}
