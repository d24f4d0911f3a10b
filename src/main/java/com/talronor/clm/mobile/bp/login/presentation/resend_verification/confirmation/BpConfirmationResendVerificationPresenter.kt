/*
 * Handles the resend-verification confirmation screen. It logs an analytics view each time the
 * lifecycle reaches ON_START, and it routes to the previous screen when a click arrives from the
 * view's continue stream.
 */
package com.talronor.clm.mobile.bp.login.presentation.resend_verification.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpConfirmationResendVerificationPresenter(
    private val view: BpLoginContract.BpConfirmationResendVerificationView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,

    ) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
    BpLoginContract.BpConfirmationResendVerificationPresenter {

    init {
        // The subscription is made at construction, so the view must already expose its continue
        // button; the subscription is held in disposables.
        view.buttonContinuePressed()
            .subscribe {
                onContinueClick()
            }
            .addTo(disposables)
    }

    /**
     * This fires only while the presenter is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.RESEND_ACTIVATION_SUCCESS.first,
            BpGoogleAnalyticsClassName.RESEND_ACTIVATION_SUCCESS.second
        )
    }

    private fun onContinueClick() {
        router.previousScreen()
    }

}
