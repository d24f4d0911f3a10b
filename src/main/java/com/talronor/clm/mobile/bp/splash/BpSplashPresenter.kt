/*
 * Reacts to splash view-state changes by choosing the next screen, and logs two analytics views on
 * start. Once the view model sets changeScreen, a non-empty activation token wins over the
 * walkthrough check. The token is cleared right after routing to registration, so later states
 * carry an empty token.
 */
package com.talronor.clm.mobile.bp.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpSplashPresenter(val view: BpSplashContract.BpSplashScreenView,
                        val router: Architecture.Router,
                        viewModel: BpSplashContract.BpSplashViewModel,
                        private val analytics: ClmAnalytics,
                        uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<BpSplashContract.BpSplashScreenViewState, BpSplashContract.BpSplashViewModel>
        (viewModel, uiEventHandler),
        BpSplashContract.BpSplashScreenPresenter {

    override fun onViewStateChanged(state: BpSplashContract.BpSplashScreenViewState) {
        if (state.changeScreen) {
            if (state.activationToken.isNotEmpty()){
                router.nextScreen(BpLoginContract.BpUriRoutes.BpUriRegisterRoute(state.activationToken))
                viewModel.cleanActivationToken()
            }
            else {
                // A non-blank stored walkthrough preference skips the walkthrough and opens
                // sign-up. A null or blank one shows the walkthrough.
                if (!viewModel.walkthrough.isNullOrBlank()) {
                    router.nextScreen(BpSignUpRoute)
                } else {
                    router.nextScreen(BpSplashWalkthroughRoute)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // Both views are logged on every ON_START, each passing its pair's first and second
        // values.
        analytics.logView(BpGoogleAnalyticsClassName.INITIAL_LOADING.first, BpGoogleAnalyticsClassName.INITIAL_LOADING.second)
        analytics.logView(BpGoogleAnalyticsClassName.MENU_MAIN.first, BpGoogleAnalyticsClassName.MENU_MAIN.second)
    }
    companion object{
        /**
         * Delay in milliseconds before the view model sets changeScreen, so the splash stays up
         * for one second.
         */
        val DELAY: Long = 1000
    }

}
