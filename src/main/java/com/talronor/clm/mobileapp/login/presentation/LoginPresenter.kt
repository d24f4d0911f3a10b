/*
 * Connects the login view's input streams to the view model and router when the presenter is
 * built, then reacts to each new view state. Field edits, login taps and biometric taps go to the
 * view model, while reset password goes straight to the router. Each subscription is added to the
 * inherited disposables.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.presentation.LoginScreen.LoginViewState
import io.reactivex.rxkotlin.addTo

open class LoginPresenter(
    private val view: LoginContract.LoginView,
    viewModel: LoginContract.LoginViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<LoginViewState, LoginContract.LoginViewModel>(viewModel, uiEventHandler),
    LoginContract.LoginPresenter {

    init {
        // Navigates to the reset route first and then hides the keyboard; the view model is not
        // told about this tap.
        view.resetPasswordPressed().subscribe {
            router.nextScreen(RESET_PASSWORD_ROUTE)
            view.hideKeyboard()
        }.addTo(disposables)


        view.loginPressed().subscribe {
            viewModel.login()
        }.addTo(disposables)

        view.loginChanged().subscribe { viewModel.loginChanged(it) }.addTo(disposables)
        view.passwordChanged().subscribe { viewModel.passwordChanged(it) }.addTo(disposables)
        view.biometricPressed().subscribe { viewModel.biometricPressed() }.addTo(disposables)
    }

    override fun onViewStateChanged(state: LoginViewState) {

       // A successful state is never rendered: the keyboard is hidden and the router moves to its
       // next screen without being given a route.
       if (state.loginSuccessful){
           view.hideKeyboard()
           router.nextScreen()
       }else {
           view.render(state)
       }
    }

}
