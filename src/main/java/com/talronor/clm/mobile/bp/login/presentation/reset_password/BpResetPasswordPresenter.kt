/*
 * Connects the reset-password view to its view model and router. In the constructor it calls
 * rendered() on the view model, then subscribes to the view's email, login and button streams.
 * Each subscription forwards to the view model and is added to the inherited disposables.
 * View-state changes come back through onViewStateChanged. That method either renders the state
 * or, on success, leaves the screen.
 */
package com.talronor.clm.mobile.bp.login.presentation.reset_password

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordView
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewModel
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpResetPasswordPresenter(view: BpResetPasswordView,
                               viewModel: BpResetPasswordViewModel,
                               private val router: Architecture.Router,
                               val analytics: ClmAnalytics,
                               uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<BpResetPasswordViewState, BpResetPasswordViewModel>(viewModel, uiEventHandler), BpLoginContract.BpResetPasswordPresenter {

    private val view: BpResetPasswordView

    init {
        this.view = view

        viewModel.rendered()

        view.emailChanged()
                .subscribe { viewModel.emailChanged(it) }
                .addTo(disposables)

        view.loginChanged()
                .subscribe { viewModel.loginChanged(it) }
                .addTo(disposables)

        // On each press, focus moves to the toolbar and existing errors are cleared before
        // validation. resetPassword runs only when isLoginEmailValid returns true.
        view.resetPasswordPressed()
                .subscribe {
                    view.requestToolbarFocus()
                    view.hideErrors()
                    if (viewModel.isLoginEmailValid()) {
                        viewModel.resetPassword()
                    }
                }
                .addTo(disposables)
    }

    /**
     * Runs on every ON_START, so coming back to this screen logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.FORGOT_PASSWORD.first, BpGoogleAnalyticsClassName.FORGOT_PASSWORD.second)
    }

    /**
     * A successful state is never passed to render. Instead the keyboard is hidden, rendered() is
     * called and the router advances. Any other state goes to the view unchanged.
     */
    override fun onViewStateChanged(state: BpResetPasswordViewState) {
        if (state.resetPasswordSuccessful) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        } else
            view.render(state)
    }

}
