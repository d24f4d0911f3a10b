/*
 * Holds the reset-password form state and turns input changes and the reset request into new view
 * states. The state includes the login, the email, a progress flag, per-field error flags and a
 * message. loginChanged and emailChanged store each new text and set that field's error flag.
 * isLoginEmailValid checks the stored values and marks which field or fields are wrong.
 * resetPassword sends the stored login and email through the injected use case and ends with a
 * success flag, an inline message for two known API error codes, or a posted ErrorResult event;
 * rendered clears the progress and success flags.
 */
package com.talronor.clm.mobile.bp.login.presentation.reset_password

import android.app.Application
import android.util.Patterns

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordUseCase
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
import com.talronor.clm.mobile.bp.login.BpLoginContract.ResetPasswordFieldType
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.observers.DisposableCompletableObserver

class BpResetPasswordViewModel(app: Application) : BpLoginContract.BpResetPasswordViewModel, BaseViewModel<BpResetPasswordViewState>(app) {
    companion object {
        /**
         * API error codes that are shown as an inline message instead of being posted as a generic
         * error event.
         */
        const val CUSTOMER_EMAIL_IS_NOT_UNIQUE = "CUSTOMER_EMAIL_IS_NOT_UNIQUE"
        const val CUSTOMER_NOT_FOUND_BY_EMAIL = "CUSTOMER_NOT_FOUND_BY_EMAIL"
    }

    /**
     * Resolved from the application's Kodein injector when the view model is constructed.
     */
    private val useCase: BpResetPasswordUseCase =
        app.injector().instance<BpResetPasswordUseCase>()

    override fun rendered() {
        setState(
            state.copy(
                showProgress = false,
                resetPasswordSuccessful = false
            )
        )
    }

    private fun isLoginValid() = state.login.isNotEmpty()

    private fun isEmailValid() = state.email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(state.email).matches()

    /**
     * Reads only the stored state, so it checks whatever text loginChanged and emailChanged last
     * saved. It returns true only when both fields pass. Otherwise it sets fieldType to EMAIL,
     * LOGIN or BOTH, raises the matching error flags and clears the message. For example, login
     * "x" and email "foo" give EMAIL, with the email error shown and the login error hidden.
     */
    override fun isLoginEmailValid(): Boolean {
        val isEmailValid = isEmailValid()
        val isLoginValid = isLoginValid()

        return when {
            isLoginValid && isEmailValid -> true
            isLoginValid && !isEmailValid -> {
                setState(
                    state.copy(
                        fieldType = ResetPasswordFieldType.EMAIL,
                        message = null,
                        showInternalLoginError = false,
                        showInternalEmailError = true,
                        resetPasswordSuccessful = false
                    )
                )
                false
            }
            !isLoginValid && isEmailValid -> {
                setState(
                    state.copy(
                        fieldType = ResetPasswordFieldType.LOGIN,
                        message = null,
                        showInternalLoginError = true,
                        showInternalEmailError = false,
                        resetPasswordSuccessful = false
                    )
                )
                false
            }
            else -> {
                setState(
                    state.copy(
                        fieldType = ResetPasswordFieldType.BOTH,
                        message = null,
                        showInternalLoginError = true,
                        showInternalEmailError = true,
                        resetPasswordSuccessful = false
                    )
                )
                false
            }
        }
    }

    /**
     * Sends the login and email as they are in state at call time and does no validation of its
     * own.
     */
    override fun resetPassword() {
        val disposable = useCase.resetPassword(state.login, state.email)
            .doOnSubscribe {
                setState(
                    state.copy(
                        message = null,
                        showProgress = true)
                )
            }
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    setState(
                        state.copy(
                            showProgress = false,
                            resetPasswordSuccessful = true
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    if (e is ApiError) {
                        when (e.error) {
                            // For these codes the message is the first violation's message, or the
                            // error's own message if there are no violations. No error event is
                            // posted.
                            CUSTOMER_EMAIL_IS_NOT_UNIQUE,
                            CUSTOMER_NOT_FOUND_BY_EMAIL ->{
                                setState(
                                    state.copy(
                                        message = e.violations?.firstOrNull()?.message ?: e.message,
                                        showProgress = false
                                    )
                                )
                                return
                            }
                            else -> {
                                // Any other API error hides progress and forwards the error itself
                                // as an ErrorResult event.
                                setState(
                                    state.copy(showProgress = false)
                                )
                                postEvent(ErrorResult(e))
                            }
                        }
                    } else {
                        // For non-API failures, the ErrorResult wraps a new empty Throwable rather
                        // than the caught exception.
                        setState(
                            state.copy(showProgress = false)
                        )
                        postEvent(ErrorResult(Throwable()))
                    }
                }
            })

        // Registered with the base class's disposables so it is disposed together with the other
        // subscriptions.
        disposables.add(disposable)
    }

    /**
     * Stores the text even when it is invalid, so later validation and the reset request see the
     * latest input. Each change also clears the message and the success flag.
     */
    override fun emailChanged(email: String) {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            setState(
                state.copy(
                    email = email,
                    message = null,
                    showInternalEmailError = true,
                    resetPasswordSuccessful = false
                )
            )
        } else {
            setState(
                state.copy(
                    email = email,
                    message = null,
                    showInternalEmailError = false,
                    resetPasswordSuccessful = false
                )
            )
        }
    }

    /**
     * Same pattern as emailChanged, but the only rule for login is that it is non-empty.
     */
    override fun loginChanged(login: String) {
        if (login.isEmpty()) {
            setState(
                state.copy(login = login, message = null, showInternalLoginError = true, resetPasswordSuccessful = false)
            )
        } else {
            setState(
                state.copy(login = login, message = null, showInternalLoginError = false, resetPasswordSuccessful = false)
            )
        }
    }

    override fun getDefaultViewState() = BpResetPasswordViewState()
}
