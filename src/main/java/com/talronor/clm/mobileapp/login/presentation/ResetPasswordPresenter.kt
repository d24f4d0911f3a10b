/*
 * Connects the reset-password view to its view model. Email edits and reset presses from the view
 * are forwarded as view model calls, and their subscriptions are added to disposables. Each state
 * change either renders the state or, on success, hides the keyboard, calls rendered() and moves
 * to the next screen through the router.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.login.LoginContract
import io.reactivex.rxkotlin.addTo

class ResetPasswordPresenter(
    private val view: LoginContract.ResetPasswordView,
    viewModel: LoginContract.ResetPasswordViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ResetPasswordScreen.ResetPasswordViewState, LoginContract.ResetPasswordViewModel>(
    viewModel,
    uiEventHandler
), LoginContract.ResetPasswordPresenter {

    init {
        viewModel.rendered()
        view.showToolbar()

        val emailChangedDisposable =
            view.emailChanged()
                .subscribe(viewModel::emailChanged)
        emailChangedDisposable.addTo(disposables)

        val resetPasswordPressedDisposable =
            view.resetPasswordPressed()
                .subscribe { viewModel.resetPassword() }
        resetPasswordPressedDisposable.addTo(disposables)
    }

    override fun onViewStateChanged(state: ResetPasswordScreen.ResetPasswordViewState) {
        // A successful state is never rendered, because the screen is left through the router
        // instead.
        if (state.resetPasswordSuccessful) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        } else {
            view.render(state)
        }
    }
}
