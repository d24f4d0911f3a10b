/*
 * Presenter for the root screen that turns view state and UI intents into router calls. An expired
 * refresh token routes to LOGIN, an empty back stack or a route intent moves forward, and a back
 * press moves back. As a lifecycle observer it reports activity destruction to the router, while
 * success and error events are ignored.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class RootPresenter(
    val router: Architecture.Router,
    viewModel: Architecture.RootViewModel,
    val activityWrapper: ActivityWrapper,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<RootState, Architecture.RootViewModel>(viewModel, uiEventHandler), Architecture.RootPresenter, LifecycleObserver {

    override fun onViewStateChanged(state: RootState) {
        if (state.refreshTokenExpired) {
            router.nextScreen(BaseRouter.RouteAction("LOGIN"))
        }
    }

    override fun onEmptyBackstack() {
        router.nextScreen()
    }

    override fun onBackPressed() {
        router.previousScreen()
    }

    override fun onRouteIntent(action: BaseRouter.RouteAction) {
        router.nextScreen(action)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {}

    override fun handleErrorEvent(errorResult: ErrorResult) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The activity may be null, and the router is told only when the activity is really
        // destroyed, along with whether this is a configuration change such as rotation.
        activityWrapper.activity?.run {
            if(isDestroyed) {
                router.uiDestroyed(isChangingConfigurations)
            }
        }
    }
}
