/*
 * Runs a screen where the stored user re-enters a password to turn on biometric login. On creation
 * it loads the saved login details and a recaptcha public key into the view state. login() sends
 * the password and any captcha token through the login use case, then stores an encrypted password
 * and sets a local biometric-permission preference. On success it either marks the login
 * successful or posts an event asking for an OTP. The OTP path runs through onSmsCodeChanged,
 * onVerifyClicked and onSendAgainClicked, and every subscription is added to the shared
 * disposables.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission.biometric

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class BpBiometricPermissionViewModel(val app: Application) :
        BaseViewModel<BpProfileContract.BpBiometricPermissionViewState>(app), BpProfileContract.BpBiometricPermissionViewModel {

    /**
     * Holds the current login chain, so a repeated login() can take the earlier subscription out
     * of disposables before starting a new one.
     */
    private var loginDisposable: Disposable? = null

    private val loginUseCase: BpLoginContract.BpLoginUseCase = injector(app).instance()

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    private val userUseCase: UserContract.UserUseCase = injector(app).instance()

    init {
        // Both loads start at construction. login() does nothing until userLoginDetails has been
        // filled in from this call.
        getParameter()
        getUserLoginDetails()
    }

    override fun getDefaultViewState() = BpProfileContract.BpBiometricPermissionViewState()

    private fun getUserLoginDetails() {
        loginUseCase.getUser()
                .subscribeWith(
                        ViewModelSingleObserver<ClmOptional<UserLoginDetails>>(this, "getUserLoginDetails()") { login ->
                            login.value?.let {
                                // An empty optional leaves userLoginDetails null, which keeps
                                // login() a no-op.
                                state = state.copy(userLoginDetails = it)
                            }
                        }
                )
                .addTo(disposables)
    }

    private fun getParameter() {
        // A missing parameter or value gives an empty captchaPublicKey through orEmpty, never
        // null.
        synchronizationUseCase.getParameter("ANDROID_RECAPTCHA_PUBLIC_KEY")
                .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this, null, false) { parameter ->
                    state = state.copy(captchaPublicKey = parameter.value?.value.orEmpty())
                })
                .addTo(disposables)
    }

    override fun passwordChanged(password: String) {
        // Editing the password clears the earlier success, message and error flag, so an old
        // result does not stay on screen.
        state = state.copy(password = password, loginSuccessful = false, message = null, showInternalError = false)
    }

    override fun loginWithCaptcha(token: String) {
        // The token is written to state before login() takes its snapshot, so this attempt sends
        // it and later attempts reuse it.
        state = state.copy(captchaToken = token)
        login()
    }

    override fun login() {
        // The password and captcha token are read once from this snapshot, so later state changes
        // do not alter the running request.
        val currentState = state
        // After a success, calls are ignored until passwordChanged or hideProgress resets
        // loginSuccessful.
        if (currentState.loginSuccessful) return

        if (currentState.password.isEmpty()) {
            // An empty password only raises the internal-error flag, and no request is made.
            state = state.copy(loginSuccessful = false, message = null, showInternalError = true)
        } else {
            currentState.userLoginDetails?.let { userDetails ->
                loginDisposable?.let { disposables.remove(it) }
                // The login result is the OTP-required flag. Each flatMap runs a Completable and
                // then re-emits that same flag through Single.just, so encryption and the
                // preference write both finish before the subscriber sees the result. If either
                // step fails, it goes to the error branch.
                loginDisposable = loginUseCase.login(userDetails.login.orEmpty(), currentState.password, null, false, currentState.captchaToken, null)
                        .doOnSuccess { state = state.copy(loginSuccessful = false, showProgress = false, showInternalError = false) }
                        .flatMap { result ->
                            loginUseCase.encryptPassword(userDetails.login.orEmpty(), currentState.password).andThen(Single.just(result))
                        }
                        .doOnSuccess { state = state.copy(loginSuccessful = false, showProgress = true, showInternalError = false) }
                        .flatMap { result ->
                            synchronizationUseCase.setLocalPreference("USER_BIOMETRIC_PERMISSION", true.toString())
                                    .andThen(Single.just(result))
                        }
                        .doOnSubscribe { state = state.copy(loginSuccessful = false, showProgress = true, message = null, showInternalError = false) }
                        .subscribe(
                                { otpNeedRequired ->
                                    if (otpNeedRequired) {
                                        // Progress stays on, as the last doOnSuccess set it, while
                                        // the screen handles the OTP request.
                                        postEvent(ErrorResult(BpProfileContract.BiometricPermissionShowOtpResult()))
                                    } else {
                                        state = state.copy(loginSuccessful = true, showProgress = false, showInternalError = false)
                                    }
                                },
                                { error ->
                                    when (error) {
                                        is ApiError -> {
                                            with(error) {
                                                when (this.error) {
                                                    // Wrong credentials show the ApiError's own message
                                                    // inline and clear progress.
                                                    USER_INVALID_LOGIN_OR_PASSWORD, CUSTOMER_WRONG_LOGIN_OR_PASSWORD -> state = state.copy(showProgress = false, message = message, showInternalError = false)
                                                    "RECAPTCHA_TOKEN_REQUIRED", "RECAPTCHA_INVALID" -> postEvent(ErrorResult(error))
                                                    else -> {
                                                        // Any other API error code clears progress and
                                                        // forwards the error as an event. The recaptcha
                                                        // codes above are forwarded without changing state.
                                                        state = state.copy(showProgress = false, message = null, showInternalError = false)
                                                        postEvent(ErrorResult(error))
                                                    }
                                                }
                                            }
                                        }
                                        else -> {
                                            // Errors that are not API errors are handled the same
                                            // way as unknown API codes.
                                            state = state.copy(showProgress = false, message = null, showInternalError = false)
                                            postEvent(ErrorResult(error))
                                        }
                                    }
                                }
                        )
                        .also { disposables.add(it) }
            }
        }
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // Written into the current state object without replacing state. onVerifyClicked reads it
        // back.
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        // If no code was typed, the OTP sent is an empty string.
        refreshTokenWithOtpToken(state.otpToken.orEmpty())
    }

    private fun refreshTokenWithOtpToken(otpToken: String) {
        // The user is marked logged in only after the refresh with the OTP succeeds. doOnError
        // clears progress before the observer handles the failure.
        loginUseCase
                .refreshToken(otpToken)
                .andThen(userUseCase.setLoggedIn())
                .doOnError { state = state.copy(loginSuccessful = false, showProgress = false) }
                .subscribeWith(ViewModelCompletableObserver(this) {
                    state = state.copy(loginSuccessful = true, showProgress = false, showInternalError = false)
                })
                .addTo(disposables)
    }

    override fun onSendAgainClicked() {
        resendLoginVerificationCode()
    }

    override fun hideProgress() {
        // Also resets loginSuccessful, which lets login() run again.
        state = state.copy(loginSuccessful = false, showProgress = false)
    }

    private fun resendLoginVerificationCode() {
        // Progress is shown while the code is resent. It is cleared on either outcome, and only
        // success posts the send-again event.
        loginUseCase.loginResendVerificationCode()
                .doOnSubscribe { state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(ViewModelCompletableObserver(this) {
                    state = state.copy(showProgress = false)
                    postEvent(BpProfileContract.BiometricPermissionOtpSendCodeAgainSuccessResult())
                })
                .addTo(disposables)
    }

    companion object {
        /**
         * Compared against the ApiError code in login()'s error handler to choose the
         * inline-message path.
         */
        const val CUSTOMER_WRONG_LOGIN_OR_PASSWORD = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
        const val USER_INVALID_LOGIN_OR_PASSWORD = "USER_INVALID_LOGIN_OR_PASSWORD"
    }
}
