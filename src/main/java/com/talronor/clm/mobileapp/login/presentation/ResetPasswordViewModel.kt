/*
 * View model that holds the reset-password state and runs the reset request through an injected
 * use case. Email edits update the stored email and its validity. resetPassword checks the stored
 * email, then subscribes to the use case's Completable and folds progress, success or error into
 * new states.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

open class ResetPasswordViewModel(app: Application)
    : BaseViewModel<ResetPasswordScreen.ResetPasswordViewState>(app),
        LoginContract.ResetPasswordViewModel{

    /**
     * Resolved from the app's Kodein injector when the instance is constructed.
     */
    private val useCase: LoginContract.ResetPasswordUseCase = injector(app).instance()

    override fun rendered() {
        // Clears the success flag after a render, so later states do not carry it forward.
        setState(state.copy(resetPasswordSuccessful = false))
    }

    override fun resetPassword() {
        // Only the empty string counts as invalid; any non-empty text, even spaces, passes.
        if (state.email != ""){
            setState(state.copy(isValidEmail = true))
        } else {
            setState(state.copy(isValidEmail = false))
        }

        // Reads the state written just above, so the request is skipped when the email was empty.
        if(state.isValidEmail){
            useCase.resetPassword(state.email).subscribe(object : CompletableObserver{
                override fun onComplete() {
                    setState(state.copy(showProgress = false, resetPasswordSuccessful = true))
                }

                override fun onSubscribe(d: Disposable) {
                    // Turns progress on as the request starts and hands the disposable to the base
                    // class for tracking.
                    setState(state.copy(showProgress = true))
                    addToDisposables(d)
                }

                override fun onError(e: Throwable) {
                    if (e is ApiError){
                        // Prefers the first violation's message and falls back to the error's own
                        // message; either way progress is turned off.
                        setState(state.copy(message = e.violations?.firstOrNull()?.message ?: e.message,
                                                    showProgress = false))
                    } else {
                        setState(state.copy(message = "Something went wrong", showProgress = false))
                    }
                }

            })
        }
    }

    override fun emailChanged(email: String) {
        // Clears any earlier error message first, so a stale error is not shown again once the
        // email changes.
        setState(state.copy(message = null))
        if (email == "") {
            setState(state.copy(email = email, isValidEmail = false))
        } else {
            setState(state.copy(email = email, isValidEmail = true))
        }
    }

    override fun getDefaultViewState(): ResetPasswordScreen.ResetPasswordViewState
            = ResetPasswordScreen.ResetPasswordViewState()
}
