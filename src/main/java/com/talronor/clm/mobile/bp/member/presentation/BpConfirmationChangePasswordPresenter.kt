/*
 * Presenter for the screen shown after a password change succeeds. It logs an analytics screen
 * view when its lifecycle starts, and it returns to the previous screen when continue is pressed.
 */
package com.talronor.clm.mobile.bp.member.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpConfirmationChangePasswordPresenter(private val view: BpMemberContract.BpConfirmationChangePasswordView,
                                            viewModel: Architecture.ViewModel<Any>,
                                            private val router: Architecture.Router,
                                            private val analytics: ClmAnalytics,
                                            uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), BpMemberContract.BpConfirmationChangePasswordPresenter {

    init {
        // Subscribing in the constructor means clicks are handled as soon as the presenter exists,
        // and the subscription is kept in the shared disposables.
        view.buttonContinuePressed()
                .subscribe { onContinueClick() }
                .addTo(disposables)
    }

    /**
     * Runs on each ON_START of the lifecycle this presenter observes, so returning to the screen
     * logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // The pair's first and second values are passed as the two arguments of logView.
        analytics.logView(BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_CHANGE_PASSWORD_SUCCESS.first, BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_CHANGE_PASSWORD_SUCCESS.second)
    }

    private fun onContinueClick(){
        router.previousScreen()
    }
}
