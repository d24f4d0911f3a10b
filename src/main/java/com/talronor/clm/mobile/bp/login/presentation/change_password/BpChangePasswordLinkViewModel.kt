/*
 * Drives a change-password screen opened with a token. On creation it loads password policies and
 * keeps only those with an accepted status and a non-empty rule, storing them in the view state.
 * Each edit of the new or confirm field revalidates that field, against the stored policies or
 * against the stored new password. On submit, if both fields are valid, it changes the password
 * and then clears user data, showing progress meanwhile. Success sets a flag and posts an event; a
 * PASSWORDS_DO_NOT_MATCH error is shown inline, and other errors are posted as ErrorResult.
 */
package com.talronor.clm.mobile.bp.login.presentation.change_password

import com.talronor.clm.mobile.bp.login.updateViewState

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

/**
 * changePasswordToken is sent unchanged as the first field of every change-password request.
 */
class BpChangePasswordLinkViewModel(val app: Application, val changePasswordToken: String) :
    BaseViewModel<BpLoginContract.BpChangePasswordLinkViewState>(app),
    BpLoginContract.BpChangePasswordLinkViewModel {

    private val userUseCase: UserContract.UserUseCase = this.app.injector.instance()
    private val loginUseCase: BpLoginContract.BpLoginUseCase = app.injector.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector.instance()

    companion object {
        // ApiError code that is shown as an inline message on the new-password field instead of
        // being posted as an ErrorResult.
        val PASSWORDS_DO_NOT_MATCH = "PASSWORDS_DO_NOT_MATCH"
    }

    init {
        // Status names accepted as active, compared case-insensitively
        val activeStatusList = listOf("Active", "Activo", "Ativo")

        // Policies arrive asynchronously, so until onNext runs, validation uses whatever
        // passwordPolicyList the default view state holds.
        synchronizationUseCase.getPasswordPolicies()
            .subscribeWith(
                ViewModelObserver(this,
                    onNext = { list ->
                        val filteredList = list.filter {
                            // Case-insensitive, so a status of "ACTIVO" is kept; a policy whose
                            // rule is null or empty is dropped and can never reject a password.
                            activeStatusList.any { status -> status.equals(it.status, true) }
                                    && it.rule?.isNotEmpty() == true
                        }

                        updateViewState {
                            copy(passwordPolicyList = filteredList)
                        }
                    })
            ).addTo(disposables)
    }

    /**
     * Clears the flags the view has just consumed, so the success, error and progress state is not
     * shown again on the next render.
     */
    override fun rendered() {
        updateViewState {
            copy(
                isSuccessChangePassword = false,
                showErrors = false,
                showProgress = false
            )
        }
    }

    /**
     * Only the validity flag changes here; showErrors is cleared while typing, but
     * newPasswordErrorMessage is left as it was.
     */
    override fun newPasswordChanged(it: String) {
        val passwordMatchResult = passwordMatchRegex(it)
        when {
            passwordMatchResult.first ->
                updateViewState { copy(newPassword = it, isValidNewPassword = true, showErrors = false) }

            else -> updateViewState { copy(newPassword = it, isValidNewPassword = false, showErrors = false) }
        }
    }

    /**
     * Compares with the newPassword currently in state, so editing the new password afterwards
     * does not recompute this flag.
     */
    override fun newConfirmPasswordChanged(it: String) {
        when {
            confirmPasswordMatchNewPassword(it) ->
                updateViewState { copy(newConfirmPassword = it, isValidConfirmNewPassword = true, showErrors = false) }

            else -> updateViewState { copy(newConfirmPassword = it, isValidConfirmNewPassword = false, showErrors = false) }
        }
    }

    override fun onChangePassword() {
        val passwordMatchResult = passwordMatchRegex(state.newPassword)
        // An empty new password fails even when no policy rejects it: with no policies,
        // passwordMatchRegex returns (true, null).
        val passwordsMatch = state.newPassword != "" && passwordMatchResult.first
        val confirmedPasswordMatch = state.newConfirmPassword != "" && confirmPasswordMatchNewPassword(state.newConfirmPassword)

        if (passwordsMatch && confirmedPasswordMatch) {
            loginUseCase.changePassword(
                BpLoginDataContract.Request.BpChangePasswordData(
                    changePasswordToken,
                    state.newPassword,
                    state.newConfirmPassword
                )
            )
                .andThen(userUseCase.clearUserData())
                .doOnSubscribe {
                    // Set on subscribe, so progress shows as soon as the request starts and any
                    // earlier inline message is cleared.
                    updateViewState {
                        copy(
                            isValidNewPassword = passwordsMatch,
                            isValidConfirmNewPassword = confirmedPasswordMatch,
                            showErrors = false,
                            showProgress = true,
                            newPasswordErrorMessage = null
                        )
                    }
                }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        updateViewState {
                            copy(
                                isSuccessChangePassword = true,
                                showProgress = false
                            )
                        }
                        // Posted after the state update, so the view already has
                        // isSuccessChangePassword set to true when it handles the event.
                        postEvent(BpLoginContract.ChangePasswordSuccessResult())
                    }

                    override fun onError(error: Throwable) {
                        if (error is ApiError) {
                            when (error.error) {
                                // The message is the first violation's message if there is one;
                                // otherwise it is the error's own message.
                                PASSWORDS_DO_NOT_MATCH -> updateViewState {
                                    copy(
                                        isValidNewPassword = false,
                                        showErrors = true,
                                        showProgress = false,
                                        newPasswordErrorMessage = error.violations?.getOrNull(0)?.message ?: error.message
                                    )
                                }
                                else -> {
                                    updateViewState { copy(showProgress = false) }
                                    postEvent(ErrorResult(error))
                                }
                            }
                        } else {
                            updateViewState { copy(showProgress = false) }
                            // A non-ApiError failure is reported as a new empty Throwable, so the
                            // original error is not passed on.
                            postEvent(ErrorResult(Throwable()))
                        }
                    }
                }).addTo(disposables)
        } else {
            // The message comes from the first failing policy. It is null when all policies pass,
            // for example when only the confirmation differs.
            updateViewState {
                copy(
                    isValidNewPassword = passwordsMatch,
                    isValidConfirmNewPassword = confirmedPasswordMatch,
                    showErrors = true,
                    newPasswordErrorMessage = passwordMatchResult.second
                )
            }
        }
    }

    /**
     * Returns at the first policy whose rule does not match the whole password, since
     * Regex.matches needs a full match. For example, rule "[0-9]{8}" with "1234" gives (false,
     * message). A null rule makes let yield null, which is not false, so that policy is skipped.
     */
    private fun passwordMatchRegex(password: String): Pair<Boolean, String?> {
        state.passwordPolicyList.forEach {
            if (it.rule?.let { it1 -> Regex(it1).matches(password) } == false) {
                return Pair(false, it.message)
            }
        }

        return Pair(true, null)
    }

    /**
     * Exact, case-sensitive comparison.
     */
    private fun confirmPasswordMatchNewPassword(it: String) = state.newPassword == it

    override fun getDefaultViewState() = BpLoginContract.BpChangePasswordLinkViewState()
}
