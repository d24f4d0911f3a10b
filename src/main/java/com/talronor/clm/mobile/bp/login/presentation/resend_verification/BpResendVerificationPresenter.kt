/*
 * Connects the resend-verification view to its view model. The constructor forwards the view's
 * email edits and send presses into the view model. Each state the base presenter delivers either
 * moves the router on after a successful request or is drawn on the view. Every subscription is
 * added to the base class's disposables.
 */
package com.talronor.clm.mobile.bp.login.presentation.resend_verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResendVerificationView
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResendVerificationViewModel
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpResendVerificationPresenter (private val view: BpResendVerificationView,
                                     viewModel: BpResendVerificationViewModel,
                                     private val router: Architecture.Router,
                                     val analytics: ClmAnalytics,
                                     uiEventHandler: Architecture.UiEventHandler): BasePresenter<BpResetPasswordViewState, BpResendVerificationViewModel>(viewModel, uiEventHandler),
    BpLoginContract.BpResendVerificationPresenter{

    /**
     * Subscribes as soon as the presenter is built, so the view's streams must already be
     * available when it is constructed.
     */
    init {
        viewModel.rendered()

        view.emailChanged()
            .subscribe{ viewModel.emailChanged(it) }
            .addTo(disposables)

        view.resendVerificationPressed()
            .subscribe {
                // This takes focus off the email field before sending. That matters because render
                // only shows the "required" error for an empty field that is not focused.
                view.requestToolbarFocus()
                viewModel.resendVerification()
            }.addTo(disposables)
    }

    /**
     * This fires on each ON_START, so the view is logged every time the screen becomes visible,
     * not only once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logView(BpGoogleAnalyticsClassName.RESEND_ACTIVATION.first, BpGoogleAnalyticsClassName.RESEND_ACTIVATION.second)
    }

    override fun onViewStateChanged(state: BpResetPasswordViewState) {
        // A successful state is never passed to view.render. The keyboard is hidden, the view
        // model is told rendered, and the router moves on.
        if (state.resetPasswordSuccessful) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        } else {
            view.render(state)
        }
    }
}
