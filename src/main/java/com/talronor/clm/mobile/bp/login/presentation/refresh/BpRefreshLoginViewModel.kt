/*
 * A view model for a re-login screen that keeps one BpLoginViewState, changed through updateState,
 * and sends one-off results to the view through postEvent. On creation it loads the stored
 * biometric permission and the saved user's login. Typed-password, social and biometric logins
 * share loginDisposable, so starting one attempt cancels the one still running. A true result from
 * useCase.login moves the user to an OTP step, where onSmsCodeChanged and onVerifyClicked finish
 * the login. A captcha error records which path failed, and loginWithCaptcha later re-runs that
 * path with the new token.
 */
package com.talronor.clm.mobile.bp.login.presentation.refresh

import com.talronor.clm.mobile.bp.login.updateState

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelMaybeObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.UUID

class BpRefreshLoginViewModel(app: Application) : BaseViewModel<BpLoginContract.BpLoginViewState>(app),
    BpLoginContract.BpRefreshLoginViewModel {

    /**
     * Held apart from the base disposables so each new login attempt can dispose the one still
     * running; clear() disposes it separately for the same reason.
     */
    private var loginDisposable: Disposable? = null
    private val useCase: BpLoginContract.BpLoginUseCase = injector(app).instance()
    private val socialUseCase: BpSocialContract.BpSocialUseCase = injector(app).instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()

    /**
     * The init block runs after the property initializers above it, so the use cases are already
     * set when these two loads start.
     */
    init {
        getUserBiometricPermission()
        getUserLoginDetails()
    }

    /**
     * Only supportBiometric is computed here; every other field keeps the default of
     * BpLoginViewState.
     */
    override fun getDefaultViewState(): BpLoginContract.BpLoginViewState {
        return BpLoginContract.BpLoginViewState(
            supportBiometric = useCase.doSupportBiometric()
        )
    }

    /**
     * loginDisposable is never added to disposables, so it has to be disposed here as well as by
     * the base class.
     */
    override fun clear() {
        super.clear()
        loginDisposable?.dispose()
    }

    /**
     * Unlike loginChanged, this writes state on every call, even when the value is unchanged, and
     * so clears any server message each time.
     */
    override fun passwordChanged(password: String) {
        updateState {
            copy(
                loginSuccessful = false,
                password = password,
                message = null,
                showInternalError = false
            )
        }
    }

    override fun loginChanged(login: String) {
        // A repeated identical value leaves state as it is, so a message from a failed attempt
        // survives it.
        if (state.username != login) {
            updateState {
                copy(
                    loginSuccessful = false,
                    username = login,
                    message = null,
                    showInternalError = false
                )
            }
        }
    }

    /**
     * The state is updated before the check and whatever its result, so a valid username still
     * leaves fieldType LOGIN and showInternalError true.
     */
    private fun isLoginValid(): Boolean {
        updateState {
            copy(
                fieldType = BpLoginContract.LoginFieldType.LOGIN,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
        }
        return state.username.isNotEmpty()
    }

    private fun isPasswordValid(): Boolean {
        updateState {
            copy(
                fieldType = BpLoginContract.LoginFieldType.PASSWORD,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
        }
        return state.password.isNotEmpty()
    }

    override fun isLoginPasswordValid(): Boolean {
        // The && short-circuits. With username "" only isLoginValid runs, leaving fieldType LOGIN.
        // With username "a" and password "", both run, so fieldType ends as PASSWORD and the
        // result is false.
        return isLoginValid() && isPasswordValid()
    }

    /**
     * String.toBoolean gives true only for "true", ignoring case, and false for any other text. A
     * missing preference stays null, so the state can tell "no stored value" from false.
     */
    private fun getUserBiometricPermission() {
        val value: Boolean? = synchronizationUseCase
            .getLocalPreference("USER_BIOMETRIC_PERMISSION")?.toBoolean()

        updateState { copy(grantedUserBiometricPermission = value) }
    }

    /**
     * When the loaded result has a null value, the state is left untouched. A null login becomes
     * "". The login is copied into both userLogin, which biometric login uses, and username, which
     * the user can edit.
     */
    private fun getUserLoginDetails() {
        useCase
            .getUser()
            .subscribeWith(
                ViewModelSingleObserver(
                    viewModel = this,
                    onSuccess = {
                        it.value?.let { userLoginDetails ->
                            updateState {
                                copy(
                                    userLogin = userLoginDetails.login.orEmpty(),
                                    username = userLoginDetails.login.orEmpty(),
                                    hasEncryptedPassword = !userLoginDetails.encryptedPassword.isNullOrEmpty()
                                )
                            }
                        }
                    }
                )
            )
            .addTo(disposables)
    }

    /**
     * Returns at once after a success, so a second tap cannot start another request. Any earlier
     * attempt is disposed before the new one is subscribed.
     */
    override fun login() {
        if (state.loginSuccessful) return

        loginDisposable?.dispose()
        loginDisposable = useCase
            .login(
                state.username,
                state.password,
                null,
                false,
                state.captchaToken,
                getDeviceId()
            )
            .doOnSubscribe {
                // Runs before the request is sent: it shows progress and clears the highlighted
                // field.
                updateState {
                    copy(
                        showProgress = true,
                        fieldType = BpLoginContract.LoginFieldType.NONE,
                        loginSuccessful = false
                    )
                }
            }
            .subscribe(
                {
                    // true means the server asks for an OTP code before completing the login
                    if (it)
                        // The OTP prompt travels as an ErrorResult, and showProgress is not reset
                        // here. Progress stays on until the OTP refresh ends or hideProgress is
                        // called.
                        postEvent(
                            ErrorResult(BpLoginContract.LoginShowOtpResult())
                        )
                    else
                        updateState {
                            copy(
                                loginSuccessful = true,
                                showProgress = false
                            )
                        }
                },
                { error ->
                    if (error is ApiError) {
                        // Server error codes choose which field gets the server message.
                        // Wrong-credential and expired-password codes mark PASSWORD, and status or
                        // inactive-partner codes mark LOGIN. For example, CUSTOMER_INVALID_STATUS
                        // sets fieldType LOGIN and message to error.message.
                        when (error.error) {
                            "CUSTOMER_WRONG_LOGIN_OR_PASSWORD" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.PASSWORD,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "CUSTOMER_INVALID_STATUS" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.LOGIN,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "CUSTOMER_PASSWORD_EXPIRED" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.PASSWORD,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "USER_INVALID_LOGIN_OR_PASSWORD" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.PASSWORD,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "ACCOUNT_INVALID_STATUS" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.LOGIN,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "TRN_PARTNER_INACTIVE" -> {
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.LOGIN,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                            }
                            "UNAUTHORIZED" -> {
                                // This case updates the state in place and also forwards the error
                                // as an event, unlike the field-specific cases above.
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.NONE,
                                        message = error.message,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                                postEvent(ErrorResult(error))
                            }
                            "RECAPTCHA_INVALID",
                            "RECAPTCHA_TOKEN_REQUIRED" -> {
                                // Only loginMethod changes here, and showProgress stays as it was.
                                // Setting EMAIL makes loginWithCaptcha call login() again once a
                                // token arrives.
                                updateState {
                                    copy(
                                        loginMethod = BpLoginContract.LoginMethod.EMAIL
                                    )
                                }
                                postEvent(ErrorResult(error))
                            }
                            else -> {
                                // Unknown ApiError codes show no inline message and leave the
                                // error to the event consumer.
                                updateState {
                                    copy(
                                        fieldType = BpLoginContract.LoginFieldType.NONE,
                                        message = null,
                                        showProgress = false,
                                        showInternalError = false
                                    )
                                }
                                postEvent(ErrorResult(error))
                            }
                        }
                    } else {
                        // Any error that is not an ApiError is handled the same way as an unknown
                        // ApiError code.
                        updateState {
                            copy(
                                fieldType = BpLoginContract.LoginFieldType.NONE,
                                message = null,
                                showProgress = false,
                                showInternalError = false
                            )
                        }
                        postEvent(ErrorResult(error))
                    }
                }
            )
    }

    /**
     * Shares the success guard and loginDisposable with login(). Its error path leaves fieldType
     * and loginMethod unchanged, so a later captcha callback does not route here.
     */
    override fun loginWithSocial(socialDomain: String) {
        if (state.loginSuccessful) return

        loginDisposable?.dispose()
        loginDisposable = socialUseCase
            .login(socialDomain = socialDomain, programId = null)
            .doOnSubscribe {
                updateState {
                    copy(
                        showProgress = true,
                        loginSuccessful = false,
                        message = null
                    )
                }
            }
            .subscribeWith(
                object : ViewModelMaybeObserver<Any>(viewModel = this) {
                    // Any emitted value counts as success. This path never leads to the OTP step.
                    override fun onSuccess(value: Any) {
                        updateState {
                            copy(
                                loginSuccessful = true,
                                showProgress = false
                            )
                        }
                    }

                    // Progress is cleared before the base observer handles the error.
                    override fun onError(error: Throwable) {
                        updateState {
                            copy(
                                showProgress = false
                            )
                        }
                        super.onError(error)
                    }
                }
            )
    }

    /**
     * Progress turns on in doOnSuccess, that is, only after decryptPassword emits, not when the
     * chain is subscribed.
     */
    override fun biometricPressed() {
        // The prompt is launched once: later states must not launch it again (BpRefreshLoginPresenter).
        updateState {
            copy(
                fieldType = BpLoginContract.LoginFieldType.NONE, showBiometricDialogAutomatically = false)
        }
        // Cancels any login in progress, including a typed or social one.
        loginDisposable?.dispose()
        loginDisposable = useCase
            .decryptPassword()
            .doOnSuccess {
                updateState {
                    copy(
                        showProgress = true,
                        loginSuccessful = false
                    )
                }
            }
            .flatMap {
                // state.userLogin and state.captchaToken are read when the decrypted password
                // arrives, not when the button is pressed. The login comes from stored details,
                // not from the editable username.
                useCase.login(
                    state.userLogin,
                    it,
                    null,
                    false,
                    state.captchaToken,
                    getDeviceId()
                )
            }
            .subscribe(
                {
                    // Same OTP handling as in login(): the prompt event is sent and progress stays
                    // on.
                    if (it)
                        postEvent(
                            ErrorResult(BpLoginContract.LoginShowOtpResult())
                        )
                    else
                        updateState {
                            copy(
                                loginSuccessful = true,
                                showProgress = false
                            )
                        }
                },
                { error ->
                    updateState {
                        // Every failure sets loginMethod BIOMETRIC, so a later captcha token sends
                        // loginWithCaptcha back to this method and prompts again.
                        copy(
                            fieldType = BpLoginContract.LoginFieldType.NONE,
                            message = null,
                            showProgress = false,
                            showInternalError = false,
                            loginMethod = BpLoginContract.LoginMethod.BIOMETRIC
                        )
                    }
                    // A NegativeButtonError still resets the state above but posts no event.
                    if (error is BiometricContract.NegativeButtonError)
                        return@subscribe
                    else
                        postEvent(ErrorResult(error))
                }
            )
    }

    override fun loginWithCaptcha(token: String) {
        // The token is stored first, because login() and biometricPressed() read it from
        // state.captchaToken.
        updateState { copy(captchaToken = token) }
        // loginMethod is EMAIL after a captcha error from login() and BIOMETRIC after any
        // biometric failure.
        when (state.loginMethod) {
            BpLoginContract.LoginMethod.EMAIL -> login()
            BpLoginContract.LoginMethod.BIOMETRIC -> biometricPressed()
        }
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // The field is written directly on the current state object, not through updateState, so
        // no new state is emitted. onVerifyClicked reads it back.
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        // A null code is sent as an empty string.
        refreshTokenWithOtpToken(state.otpToken.orEmpty())
    }

    /**
     * setLoggedIn starts only after refreshToken completes. Nothing here turns progress on, and on
     * failure doOnError resets both flags before the observer handles the error.
     */
    private fun refreshTokenWithOtpToken(otpToken: String) {
        useCase.refreshToken(otpToken)
                .andThen(userUseCase.setLoggedIn())
                .doOnError {
                    updateState {
                        copy(loginSuccessful = false, showProgress = false)
                    }
                }
                .subscribeWith(ViewModelCompletableObserver(viewModel = this,
                        onComplete = {
                            updateState {
                                copy(loginSuccessful = true, showProgress = false)
                            }
                        }))
                .addTo(disposables)
    }

    override fun onSendAgainClicked() {
        resendLoginVerificationCode()
    }

    /**
     * Also resets loginSuccessful, which lets login() and loginWithSocial() pass their success
     * guard again.
     */
    override fun hideProgress() {
        updateState {
            copy(loginSuccessful = false, showProgress = false)
        }
    }

    /**
     * Progress is on while the request runs and off after it completes or fails.
     */
    private fun resendLoginVerificationCode() {
        useCase.loginResendVerificationCode()
                .doOnSubscribe {
                    updateState {
                        copy(showProgress = true)
                    }
                }
                .doOnError {
                    updateState {
                        copy(showProgress = false)
                    }
                }
                .subscribeWith(ViewModelCompletableObserver(viewModel = this,
                        onComplete = {
                            updateState {
                                // The success result is posted directly, not wrapped in
                                // ErrorResult as the OTP prompt is.
                                copy(showProgress = false)
                            }
                            postEvent(BpLoginContract.LoginOtpSendCodeAgainSuccessResult())
                        }))
                .addTo(disposables)
    }

    /**
     * The stored value is returned when present.
     */
    private fun getDeviceId(): String {
        return synchronizationUseCase.getLocalPreference("USER_DEVICE_IMEI")
                ?: run {
                    // When nothing is stored, a random UUID string is made and returned at once.
                    // The save is asynchronous, so the value is returned before it is written.
                    val deviceId = UUID.randomUUID().toString()
                    synchronizationUseCase.setLocalPreference("USER_DEVICE_IMEI", deviceId)
                            .subscribeWith(ViewModelCompletableObserver(viewModel = this))
                            .addTo(disposables)
                    deviceId
                }
    }

}
