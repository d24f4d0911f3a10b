/*
 * Drives the resend-verification form. It checks the entered email locally, sends it through the
 * injected use case when it looks valid, and writes each outcome into a BpResetPasswordViewState.
 * emailChanged keeps the address and clears earlier errors, and rendered then clears the progress
 * and success flags. Known server error codes become a message under the mail field, and other
 * failures are posted as an ErrorResult event.
 */
package com.talronor.clm.mobile.bp.login.presentation.resend_verification

import com.talronor.clm.mobile.bp.login.updateState

import android.app.Application
import android.util.Patterns

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResendVerificationUseCase
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class BpResendVerificationViewModel(app: Application) : BaseViewModel<BpResetPasswordViewState>(app),
    BpLoginContract.BpResendVerificationViewModel {

    companion object {

        /**
         * Server error codes are matched against ApiError.error by their string values, so
         * CUSTOMER_EMAIL_IS_CONFIRMED matches the code CUSTOMER_IS_ACTIVE.
         */
        val VALIDATION_ERROR = "VALIDATION_ERROR"
        val CUSTOMER_NOT_FOUND_BY_LOGIN = "CUSTOMER_NOT_FOUND_BY_LOGIN"
        val CUSTOMER_NOT_FOUND_BY_EMAIL = "CUSTOMER_NOT_FOUND_BY_EMAIL"
        val CUSTOMER_EMAIL_IS_CONFIRMED = "CUSTOMER_IS_ACTIVE"
    }

    private val useCase: BpResendVerificationUseCase = injector(app).instance()

    /**
     * Only the progress and success flags go back to false; email, message and the validity flags
     * keep their values.
     */
    override fun rendered() {
        updateState {
            copy(
                showProgress = false, resetPasswordSuccessful = false
            )
        }
    }

    override fun resendVerification() {

        if (Patterns.EMAIL_ADDRESS.matcher(state.email).matches()) {
            updateState { copy(isValidEmail = true) }
        } else {
            updateState { copy(isValidEmail = false) }
        }

        // The flag is read back from state, so this check depends on updateState applying the copy
        // before it returns.
        if (state.isValidEmail) {
            useCase.resendVerification(state.email)
                .subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        updateState { copy(showProgress = false, resetPasswordSuccessful = true) }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // This runs before the request starts. It clears the earlier message and
                        // field error, shows progress, and registers the Disposable with the view
                        // model.
                        updateState { copy(message = null, showProgress = true, errorMessageForMailField = false) }
                        addToDisposables(d)
                    }

                    override fun onError(e: Throwable) {
                        if (e is ApiError) {
                            val error = e.error
                            when (error) {
                                VALIDATION_ERROR,
                                CUSTOMER_NOT_FOUND_BY_LOGIN,
                                CUSTOMER_NOT_FOUND_BY_EMAIL,
                                CUSTOMER_EMAIL_IS_CONFIRMED -> {
                                    // The first violation's message is used; with no violations,
                                    // or an empty list, the exception's own message is shown.
                                    updateState {
                                        copy(
                                            message = e.violations?.firstOrNull()?.message
                                                ?: e.message,
                                            showProgress = false,
                                            errorMessageForMailField = true
                                        )
                                    }
                                }

                                else -> {
                                    // Unlisted codes leave the mail field unflagged and pass the
                                    // ApiError itself to the generic error event.
                                    updateState { copy(showProgress = false) }
                                    postEvent(ErrorResult(e))
                                }
                            }
                        } else {
                            // A non-API failure posts a fresh Throwable, so the event does not
                            // carry the original exception.
                            updateState { copy(showProgress = false) }
                            postEvent(ErrorResult(Throwable()))
                        }
                    }
                })
        }
    }

    /**
     * Setting isValidEmail back to true hides a format error while the user edits; the format is
     * checked again only on the next submit.
     */
    override fun emailChanged(email: String) {
        updateState {
            copy(
                email = email,
                message = null,
                isValidEmail = true,
                errorMessageForMailField = false
            )
        }
    }

    override fun getDefaultViewState(): BpResetPasswordViewState {
        return BpResetPasswordViewState()
    }

}
