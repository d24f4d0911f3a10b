/*
 * Drives the confirmation screen that follows a password reset. It logs a screen view to analytics
 * each time the ON_START lifecycle event is delivered. When the view reports a Continue press, it
 * tells the router to go to the previous screen.
 */
package com.talronor.clm.mobile.bp.login.presentation.reset_password.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpConfirmationResetPasswordPresenter(
    private val view: BpLoginContract.BpConfirmationResetPasswordView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    val analytics : ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), BpLoginContract.BpConfirmationResetPasswordPresenter {

    /**
     * Subscribes during construction, so the view must already be able to supply its button
     * observable. The subscription is added to disposables for later disposal.
     */
    init {
        view.buttonContinuePressed()
            .subscribe { onContinueClick() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // The pair's first and second values are passed as the two logView arguments.
        analytics.logView(BpGoogleAnalyticsClassName.FORGOT_PASSWORD_SUCCESS.first , BpGoogleAnalyticsClassName.FORGOT_PASSWORD_SUCCESS.second)
    }

    private fun onContinueClick() {
        router.previousScreen()
    }
}
