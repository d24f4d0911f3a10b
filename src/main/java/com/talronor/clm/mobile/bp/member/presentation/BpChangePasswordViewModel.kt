/*
 * Drives a change-password screen. It loads password policies once, checks the old, new and
 * confirmation fields against them as the user types, and submits the change. Each handler
 * replaces the immutable view state with a copy. onChangePassword validates all three fields, then
 * either shows errors or calls the member use case and clears the stored encrypted password. When
 * the server answers OTP_REQUIRED, the view is told to open an OTP step; the typed code is kept in
 * state, and onVerifyClicked resends the same passwords with that token. Every subscription is
 * added to disposables.
 */
package com.talronor.clm.mobile.bp.member.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.github.salomonbrys.kodein.instance
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

class BpChangePasswordViewModel(val app: Application) : BaseViewModel<BpMemberContract.BpChangePasswordViewState>(app), BpMemberContract.BpChangePasswordViewModel {
    /**
     * The use cases are resolved from the Kodein injector when the view model is built, so each
     * must already be bound in the application's container.
     */
    private val useCase: MemberContract.MemberUseCase = app.injector().instance()
    private val loginUseCase: BpLoginContract.BpLoginUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()
    private val otpCustomerUseCase: BpOtpContract.BpOtpCustomerUseCase = app.injector().instance()

    init {
        // Policies are fetched once per view model. Until they arrive, the policy list holds
        // whatever the default state has. If that list has no policies, passwordMatchRegex accepts
        // any password.
        synchronizationUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(viewModel = this, onNext = { passwordPolicyList ->
                // Keeps only active policies that define a rule
                state = state.copy(
                    passwordPolicyList = passwordPolicyList.filter {
                        // Status is compared without regard to case against three spellings, so
                        // "ACTIVO" is kept and "Inactive" is dropped. Because empty or null rules
                        // are filtered out here, the rule?.let in passwordMatchRegex always finds
                        // a rule.
                        listOf("Active", "Activo", "Ativo").any { s ->
                            s.equals(
                                it.status,
                                true
                            )
                        } && !it.rule.isNullOrEmpty()
                    }
                )
            })).addTo(disposables)
    }

    override fun getDefaultViewState() = BpMemberContract.BpChangePasswordViewState()

    override fun rendered() {
        // Called once the view has drawn a state, so one-shot flags such as isSuccessChangePassword are
        // not acted on twice.
        state = state.copy(isSuccessChangePassword = false, showErrors = false, showProgress = false)
    }

    override fun oldPasswordChanged(oldPassword: String) {
        // Editing any field clears showErrors, so errors shown from the last submit disappear as
        // soon as the user types.
        state = state.copy(oldPassword = oldPassword, showErrors = false)
    }

    override fun newPasswordChanged(newPassword: String) {
        // Validity is recomputed on every keystroke against the current policy list. The failing
        // policy's message is not stored here; onChangePassword fills newPasswordErrorMessage only
        // on submit.
        if (passwordMatchRegex(newPassword).first)
            state = state.copy(newPassword = newPassword, isValidNewPassword = true, showErrors = false)
        else
            state = state.copy(newPassword = newPassword, isValidNewPassword = false, showErrors = false)
    }

    override fun newConfirmPasswordChanged(newConfirmPassword: String) {
        // The confirmation is compared with the newPassword already in state. Editing the new
        // password afterwards does not refresh isValidConfirmNewPassword, but onChangePassword
        // checks the match again.
        if (confirmPasswordMatchNewPassword(newConfirmPassword)) {
            state = state.copy(newConfirmPassword = newConfirmPassword, isValidConfirmNewPassword = true, showErrors = false)
        } else {
            state = state.copy(newConfirmPassword = newConfirmPassword, isValidConfirmNewPassword = false, showErrors = false)
        }
    }

    override fun onChangePassword() {
        // Submit revalidates from the raw field values rather than trusting the flags set while
        // typing, because those may be stale.
        val newPasswordValidation = passwordMatchRegex(state.newPassword)

        // The old password is only required to be non-empty; the server decides whether it is
        // correct.
        val isOldPasswordValid = state.oldPassword != ""
        val isNewPasswordValid = state.newPassword != "" && newPasswordValidation.first
        // An empty confirmation fails even when the new password is also empty, because of the !=
        // "" check.
        val isNewConfirmPasswordValid = state.newConfirmPassword != "" && confirmPasswordMatchNewPassword(state.newConfirmPassword)

        if (isOldPasswordValid && isNewPasswordValid && isNewConfirmPasswordValid) {
            // After the server accepts the change, the stored encrypted password is set to an
            // empty string. onErrorComplete swallows a failure of that step, so a successful
            // change still reaches onComplete.
            useCase.changePassword(ChangePassword(state.oldPassword, state.newPassword))
                .andThen(loginUseCase.setUserEncryptedPassword("").onErrorComplete())
                .doOnSubscribe {
                    // Runs at subscription, before the request goes out. It records the passed
                    // validation, clears old messages and shows progress.
                    state = state.copy(
                        isValidOldPassword = isOldPasswordValid,
                        isValidNewPassword = isNewPasswordValid,
                        isValidConfirmNewPassword = isNewConfirmPasswordValid,
                        oldPasswordErrorMessage = null,
                        newPasswordErrorMessage = null,
                        showErrors = false,
                        showProgress = true
                    )
                }
                .subscribeWith(object : DisposableCompletableObserver() {
                    // isSuccessChangePassword stays true only until rendered resets it after the
                    // next draw.
                    override fun onComplete() {
                        state = state.copy(isSuccessChangePassword = true, showProgress = false)
                        postEvent(BpMemberContract.ChangePasswordSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        when (e) {
                            is ApiError -> {
                                when (e.error) {
                                    "OTP_REQUIRED" -> {
                                        state = state.copy(showProgress = false)
                                        postEvent(ErrorResult(BpMemberContract.ChangePasswordShowOtpResult()))
                                    }
                                    // A wrong old password marks that field invalid and shows a
                                    // message next to it. The message comes from the first
                                    // violation, and falls back to the exception's own message
                                    // when violations are null or empty.
                                    CUSTOMER_WRONG_OLD_PASSWORD -> {
                                        state = state.copy(
                                            isValidOldPassword = false,
                                            oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                            showErrors = true,
                                            showProgress = false
                                        )
                                    }
                                    // Handled the same way as CUSTOMER_WRONG_OLD_PASSWORD.
                                    WRONG_PASSWORD -> {
                                        state = state.copy(
                                            isValidOldPassword = false,
                                            oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                            showErrors = true,
                                            showProgress = false
                                        )
                                    }
                                    else -> {
                                        // Any other API error code is forwarded whole to the view
                                        // as a generic error event.
                                        state = state.copy(showProgress = false)
                                        postEvent(ErrorResult(e))
                                    }
                                }
                            }

                            is CompositeException -> {
                                // Only the first inner exception is inspected. If it is an
                                // ApiError with OTP_REQUIRED, the OTP step opens. Otherwise that
                                // first ApiError is posted.
                                state = state.copy(showProgress = false)
                                val firstException = e.exceptions.firstOrNull()
                                if (firstException is ApiError) {
                                    when (firstException.error) {
                                        "OTP_REQUIRED" -> {
                                            state = state.copy(showProgress = false)
                                            postEvent(ErrorResult(BpMemberContract.ChangePasswordShowOtpResult()))
                                        }
                                        else -> postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                                    }
                                } else {
                                    // Here the first inner exception is not an ApiError, so the
                                    // as? cast yields null and the composite exception itself is
                                    // posted.
                                    postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                                }
                            }
                            else -> {
                                state = state.copy(showProgress = false)
                                // Errors that are neither ApiError nor CompositeException are
                                // posted as a new empty Throwable, so the original cause and
                                // message do not reach the view.
                                postEvent(ErrorResult(Throwable()))
                            }
                        }
                    }
                })
                .addTo(disposables)
        } else {
            // No request is made. newPasswordErrorMessage gets the first failing policy's message.
            // It is null when the new password passed every policy and failed only for being
            // empty.
            state = state.copy(
                isValidOldPassword = isOldPasswordValid,
                isValidNewPassword = isNewPasswordValid,
                isValidConfirmNewPassword = isNewConfirmPasswordValid,
                newPasswordErrorMessage = newPasswordValidation.second,
                showErrors = true
            )
        }
    }

    /**
     * Policies are checked in list order, and each rule must match the whole password, because
     * String.matches anchors both ends. For example, if the first policy's rule is ".{8,}" and the
     * password is "abc", the result is false paired with that policy's message. The rule is
     * compiled on every call, and a rule that is not a valid pattern throws.
     */
    private fun passwordMatchRegex(password: String): Pair<Boolean, String?> {
        state.passwordPolicyList.forEach { passwordPolicy ->
            passwordPolicy.rule?.let { rule ->
                if (!password.matches(rule.toRegex()))
                    // This return exits passwordMatchRegex itself, not just the forEach lambda, so
                    // later policies are not checked.
                    return false to passwordPolicy.message
            }
        }
        return true to null
    }

    private fun confirmPasswordMatchNewPassword(confirmPassword: String): Boolean {
        return state.newPassword == confirmPassword
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // The token is written onto the current state object instead of replacing state through
        // copy. The state setter is therefore not called for this change.
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        // The token is null or stale if no code was typed since the state was created.
        changePasswordWithOtpToken(state.otpToken)
    }

    private fun changePasswordWithOtpToken(otpToken: String?) {
        // Sends the same old and new passwords held in state, now with the OTP token. Nothing is
        // revalidated, because onChangePassword already checked them before the server asked for
        // OTP.
        otpCustomerUseCase.changePassword(
            otpToken,
            BpOtpDataContract.Request.BpChangePassword(state.oldPassword, state.newPassword)
        )
            .andThen(loginUseCase.setUserEncryptedPassword("").onErrorComplete())
            .doOnSubscribe {
                // Unlike the first submit, this step leaves the validity flags as they were and
                // only clears messages and shows progress.
                state = state.copy(oldPasswordErrorMessage = null, newPasswordErrorMessage = null, showErrors = false, showProgress = true)
            }
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    state = state.copy(isSuccessChangePassword = true, showProgress = false)
                    postEvent(BpMemberContract.ChangePasswordSuccessResult())
                }

                override fun onError(e: Throwable) {
                    // Errors are routed the same way as in onChangePassword. A fresh OTP_REQUIRED
                    // answer opens the OTP step again.
                    when (e) {
                        is ApiError -> {
                            when (e.error) {
                                "OTP_REQUIRED" -> {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(BpMemberContract.ChangePasswordShowOtpResult()))
                                }
                                CUSTOMER_WRONG_OLD_PASSWORD -> {
                                    state = state.copy(
                                        isValidOldPassword = false,
                                        oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                        showErrors = true,
                                        showProgress = false
                                    )
                                }
                                WRONG_PASSWORD -> {
                                    state = state.copy(
                                        isValidOldPassword = false,
                                        oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                        showErrors = true,
                                        showProgress = false
                                    )
                                }
                                else -> {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(e))
                                }
                            }
                        }

                        is CompositeException -> {
                            state = state.copy(showProgress = false)
                            val firstException = e.exceptions.firstOrNull()
                            if (firstException is ApiError) {
                                when (firstException.error) {
                                    "OTP_REQUIRED" -> {
                                        state = state.copy(showProgress = false)
                                        postEvent(ErrorResult(BpMemberContract.ChangePasswordShowOtpResult()))
                                    }
                                    else -> postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                                }
                            } else {
                                postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                            }
                        }
                        else -> {
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult(Throwable()))
                        }
                    }
                }
            })
            .addTo(disposables)
    }

    override fun onSendAgainClicked() {
        resendChangePasswordVerificationCode()
    }

    override fun hideProgress() {
        // This lets the view turn off the spinner itself, for example when it closes the OTP step.
        state = state.copy(showProgress = false)
    }

    private fun resendChangePasswordVerificationCode() {
        // Asks the OTP use case to send the verification code again. The observer posts
        // ChangePasswordOtpSendCodeAgainSuccessResult when it completes.
        otpCustomerUseCase.changePasswordResendVerificationCode()
            .doOnSubscribe {
                state = state.copy(showProgress = true)
            }
            .doOnError {
                // Progress is hidden here on failure, before the error reaches
                // ViewModelCompletableObserver.
                state = state.copy(showProgress = false)
            }.subscribeWith(ViewModelCompletableObserver(onComplete = {
                state = state.copy(showProgress = false)
                postEvent(BpMemberContract.ChangePasswordOtpSendCodeAgainSuccessResult())
            }, viewModel = this))
            .addTo(disposables)
    }

    companion object {
        /**
         * These strings are compared with ApiError.error to pick the wrong-old-password branch in
         * both submit paths.
         */
        val CUSTOMER_WRONG_OLD_PASSWORD: String = "CUSTOMER_WRONG_OLD_PASSWORD"
        val WRONG_PASSWORD: String = "WRONG_PASSWORD"
    }
}
