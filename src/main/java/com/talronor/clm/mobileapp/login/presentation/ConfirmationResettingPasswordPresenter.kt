/*
 * Presenter for the reset-confirmation screen. A done click asks the view model to go to the login
 * screen. When a view state with donePressed set arrives, the router moves on to the next screen.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.login.LoginContract
import io.reactivex.rxkotlin.addTo

open class ConfirmationResettingPasswordPresenter(private val view: LoginContract.ConfirmationResettingPasswordView,
                                                  viewModel: LoginContract.ConfirmationResettingPasswordViewModel,
                                                  private val router: Architecture.Router,
                                                  uiEventHandler: Architecture.UiEventHandler):
        LoginContract.ConfirmationResettingPasswordPresenter, BasePresenter<ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState, LoginContract.ConfirmationResettingPasswordViewModel>(viewModel, uiEventHandler) {

    init {
        // Subscribed once, at construction. The subscription is added to disposables so it is
        // released together with the presenter's other subscriptions.
        view.donePressed().subscribe {
            viewModel.goToLoginScreen()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState) {
        // States without donePressed are ignored. Every state that has it set calls nextScreen
        // again.
        if (state.donePressed) {
            router.nextScreen()
        }
    }

}
