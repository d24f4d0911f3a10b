/*
 * Drives a login screen's state and one-off events. It holds a BpLoginViewState, updates it
 * through copy on each input or result, and posts events such as ErrorResult, LoginShowOtpResult
 * and account activation results for the screen to act on. On creation it loads a reCAPTCHA key
 * and then does one of two things: it restores the stored user's login and biometric choice, or,
 * when an activation token is given, it activates an account. Password, biometric and social
 * logins all run through the single loginDisposable, so starting one disposes any attempt still
 * running. A login that answers true asks for a one-time code, which onSmsCodeChanged stores and
 * onVerifyClicked sends.
 */
package com.talronor.clm.mobile.bp.login

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountResendErrorResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountRetryErrorResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountSuccessResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpLoginUseCase
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpLoginViewState
import com.talronor.clm.mobile.bp.login.BpLoginContract.LoginFieldType
import com.talronor.clm.mobile.bp.login.BpLoginContract.LoginMethod
import com.talronor.clm.mobile.bp.login.BpLoginContract.LoginOtpSendCodeAgainSuccessResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.LoginShowOtpResult
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelMaybeObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import java.util.UUID

/**
 * When activationToken is non-null and non-empty, creation activates an account instead of loading
 * the stored user. It is also the only token that activateAccount ever sends.
 */
class BpLoginViewModel(app: Application, private val activationToken: String?) : BaseViewModel<BpLoginViewState>(app),
    BpLoginContract.BpLoginViewModel {
    /**
     * supportBiometric is asked of the use case when the default state is built. Every other field
     * starts at the default of BpLoginViewState.
     */
    override fun getDefaultViewState(): BpLoginViewState = BpLoginViewState(supportBiometric = useCase.doSupportBiometric())

    /**
     * These dependencies are all resolved from the application's Kodein injector when the view
     * model is constructed.
     */
    private val useCase: BpLoginUseCase = app.injector().instance<BpLoginUseCase>()
    private val socialUseCase: BpSocialContract.BpSocialUseCase = app.injector().instance<BpSocialContract.BpSocialUseCase>()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance<UserContract.UserUseCase>()
    /**
     * Holds only the running login chain, whether password, biometric or social. It is kept out of
     * disposables so each new attempt can dispose the previous one, and clear disposes it
     * separately.
     */
    private var loginDisposable: Disposable? = null
    private val notificationRepository: CommunicationContract.NotificationRepository =
        app.injector().instance<CommunicationContract.NotificationRepository>()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =
        app.injector().instance<SynchronizationContract.SynchronizationUseCase>()

    /**
     * getParameter runs first in both branches. With a token, the stored user and biometric
     * permission are not loaded, and activateAccount may clear that user's data instead.
     */
    init {
        getParameter()
        if (activationToken.isNullOrEmpty()) {
            getUserBiometricPermission()
            getUserLoginDetails()
        } else
            activateAccount()
    }

    private fun getParameter() {
        // The key arrives as a nested optional value. A missing parameter or a missing inner value
        // leaves captchaPublicKey as an empty string.
        synchronizationUseCase.getParameter("ANDROID_RECAPTCHA_PUBLIC_KEY").subscribeWith(ViewModelObserver(this, onNext = {
            state = state.copy(captchaPublicKey = it.value?.value ?: "")
        })).addTo(disposables)
    }


    override fun clear() {
        super.clear()
        loginDisposable?.dispose()
    }

    private fun getUserLoginDetails() {
        // Fills userLogin, which biometricPressed logs in with, and hasEncryptedPassword, which
        // lets login skip encrypting when a password is already stored. An empty result leaves the
        // state unchanged.
        useCase.getUser()
            .subscribeWith(
                ViewModelSingleObserver(
                    this,
                    TAG = "getUserLoginDetails()",
                    onSuccess = {
                        it.value?.let { user ->
                            state = state.copy(
                                userLogin = user.login ?: "",
                                hasEncryptedPassword = !user.encryptedPassword.isNullOrEmpty()
                            )
                        }

                    }
                )
            ).addTo(disposables)
    }

    private fun getUserBiometricPermission() {
        // Reads the stored text: "true" gives true, any other stored text gives false, and no
        // stored value gives null. login treats null as never asked and falls back to the
        // checkbox.
        state = state.copy(
            grantedUserBiometricPermission =
            synchronizationUseCase.getLocalPreference("USER_BIOMETRIC_PERMISSION")?.toBoolean()
        )
    }

    /**
     * Editing either field clears the previous outcome, the server message and the field error
     * highlight, so stale errors disappear while typing.
     */
    override fun passwordChanged(password: String) {
        state = state.copy(loginSuccessful = false, password = password, message = null, showInternalError = false)
    }

    override fun loginChanged(login: String) {
        state = state.copy(loginSuccessful = false, username = login, message = null, showInternalError = false)
    }

    private fun isLoginValid(): Boolean {
        return state.username.isNotEmpty()
    }

    private fun isPasswordValid(): Boolean {
        return state.password.isNotEmpty()
    }

    /**
     * Only emptiness is checked. Each failing case sets fieldType to the empty field and
     * showInternalError to true before returning false; for example, username "ann" with password
     * "" yields PASSWORD, and both fields empty yields BOTH.
     */
    override fun isLoginPasswordValid(): Boolean {
        return if (isLoginValid() && isPasswordValid()) {
            true
        } else if (isLoginValid() && !isPasswordValid()) {
            state = state.copy(
                fieldType = LoginFieldType.PASSWORD,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
            false
        } else if (!isLoginValid() && isPasswordValid()) {
            state = state.copy(
                fieldType = LoginFieldType.LOGIN,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
            false
        } else {
            state = state.copy(
                fieldType = LoginFieldType.BOTH,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
            false
        }
    }

    /**
     * Checks the login alone. An empty login marks LOGIN with showInternalError and returns false,
     * leaving the password and its highlight untouched.
     */
    override fun isLoginNotEmpty(): Boolean {
        return if (isLoginValid()) {
            true
        } else {
            state = state.copy(
                fieldType = LoginFieldType.LOGIN,
                loginSuccessful = false,
                message = null,
                showInternalError = true
            )
            false
        }
    }

    override fun login() {
        // credentials and checkbox value are taken from the state at the moment of the call
        val currentState = state
        // Once a login has finished, further calls are ignored, so a repeated tap cannot start a
        // second session.
        if (currentState.loginSuccessful)
            return
        // A stored permission wins over the checkbox. Example: stored null, checkbox true,
        // biometrics supported and no encrypted password gives shouldAskBiometricsPermission true,
        // so the password is encrypted after login. A stored false gives false whatever the
        // checkbox says.
        val showBiometricsDialog =
            currentState.grantedUserBiometricPermission ?: currentState.biometricPermissionCheckBoxValue
        val shouldAskBiometricsPermission =
            showBiometricsDialog && currentState.supportBiometric && !currentState.hasEncryptedPassword
        // The checkbox value is saved only for a user with no stored choice, so the first login
        // fixes the preference for later ones.
        val shouldSaveUserBiometricPermission =
            state.grantedUserBiometricPermission == null
        // Disposes any login still running so its late results cannot overwrite the state of this
        // new attempt.
        loginDisposable?.dispose()
        loginDisposable =
            useCase.login(
                currentState.username,
                currentState.password,
                null,
                captchaToken = currentState.captchaToken,
                imei = getDeviceId()
            ).doOnSuccess {
                state = state.copy(loginSuccessful = false, showProgress = false)
            }.flatMap {
                if (shouldAskBiometricsPermission) {

                    // Encryption runs only after the server accepts the credentials. The login
                    // result is passed on unchanged so the later steps and the subscriber still
                    // see it.
                    useCase.encryptPassword(currentState.username, currentState.password)
                        .andThen(Single.just(it))
                } else Single.just(it)
            }
                .doOnSuccess {
                    // Progress is turned back on for the preference-saving step that follows.
                    state = state.copy(loginSuccessful = false, showProgress = true)
                }.flatMap {
                    if (shouldSaveUserBiometricPermission) {
                        // The preference is written as the text "true" or "false", the form
                        // getUserBiometricPermission parses back.
                        synchronizationUseCase.setLocalPreference(
                            "USER_BIOMETRIC_PERMISSION",
                            currentState.biometricPermissionCheckBoxValue.toString()
                        ).andThen(Single.just(it))
                    } else Single.just(it)
                }.doOnSubscribe {
                    // Runs on subscription, before any request, so progress shows and any earlier
                    // field highlight is cleared at once.
                    state = state.copy(loginSuccessful = false, showProgress = true, fieldType = LoginFieldType.NONE)
                }.subscribe(
                    {
                        // A true result means the server wants a one-time code. The screen is told
                        // through LoginShowOtpResult, and loginSuccessful stays false until the
                        // verification in refreshTokenWithOtpToken completes.
                        if (it) {
                            postEvent(ErrorResult(LoginShowOtpResult()))
                        } else {
                            onLoginSuccess()
                            state = state.copy(loginSuccessful = true, showProgress = false)
                        }
                    },
                    { error ->
                        when (error) {
                            is ApiError -> when (error.error) {
                                // Credential and account-status errors show the server's message
                                // beside the field they concern, and post no generic error event.
                                USER_INVALID_LOGIN_OR_PASSWORD -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.PASSWORD,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                CUSTOMER_PASSWORD_EXPIRED -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.PASSWORD,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                TRN_PARTNER_INACTIVE -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.LOGIN,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                CUSTOMER_WRONG_LOGIN_OR_PASSWORD -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.PASSWORD,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                ACCOUNT_INVALID_STATUS -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.LOGIN,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                CUSTOMER_INVALID_STATUS -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.LOGIN,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                }
                                // reCAPTCHA errors record EMAIL as the login method, so that
                                // loginWithCaptcha, once called with a fresh token, repeats this
                                // password login.
                                RECAPTCHA_INVALID -> {
                                    state = state.copy(
                                        loginMethod = LoginMethod.EMAIL
                                    )
                                    postEvent(ErrorResult(error))
                                }
                                RECAPTCHA_TOKEN_REQUIRED -> {
                                    state = state.copy(
                                        loginMethod = LoginMethod.EMAIL
                                    )
                                    postEvent(ErrorResult(error))
                                }
                                // This case matches the server code UNAUTHORIZED. Its message is
                                // kept in the state, and the error is also posted as an event.
                                INVALID_TOKEN -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.NONE,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = error.message
                                    )
                                    postEvent(ErrorResult(error))
                                }
                                else -> {
                                    state = state.copy(
                                        fieldType = LoginFieldType.NONE,
                                        showInternalError = false,
                                        showProgress = false,
                                        message = null
                                    )
                                    postEvent(ErrorResult(error))
                                }
                            }
                            else -> {
                                state = state.copy(
                                    fieldType = LoginFieldType.NONE,
                                    showInternalError = false,
                                    showProgress = false,
                                    message = null
                                )
                                postEvent(ErrorResult(error))
                            }
                        }
                    }
                )
    }

    /**
     * Shares loginDisposable with the password and biometric logins, so a social login cancels
     * either of those in flight. A failure hides progress and then hands the error to the base
     * observer.
     */
    override fun loginWithSocial(socialDomain: String) {
        if (state.loginSuccessful)
            return
        loginDisposable?.dispose()
        loginDisposable = socialUseCase.login(socialDomain, null)
            .doOnSubscribe {
                state = state.copy(loginSuccessful = false, message = null, showProgress = true)
            }
            .subscribeWith(
                object :
                    ViewModelMaybeObserver<Any>(this@BpLoginViewModel) {
                    // Any emitted value counts as success, whatever its type.
                    override fun onSuccess(t: Any) {
                        onLoginSuccess()
                        state = state.copy(loginSuccessful = true, showProgress = false)
                    }

                    override fun onError(e: Throwable) {
                        state = state.copy(showProgress = false)
                        super.onError(e)
                    }
                }
            )
    }

    override fun biometricPressed() {
        if (state.loginSuccessful)
            return
        // The prompt is launched once: later states must not launch it again (BpLoginPresenter).
        state = state.copy(fieldType = LoginFieldType.NONE, showBiometricDialogAutomatically = false)
        loginDisposable?.dispose()
        // The stored password is decrypted first. The login then uses userLogin from the stored
        // user rather than the typed username, passes false as the fourth argument, and takes the
        // captcha token from the state at the time of the flatMap.
        loginDisposable = useCase.decryptPassword()
            .doOnSuccess { state = state.copy(loginSuccessful = false, showProgress = true) }
            .flatMap { password ->
                useCase.login(
                    state.userLogin,
                    password,
                    null,
                    false,
                    state.captchaToken,
                    getDeviceId()
                )
            }
            .subscribe(
                {
                    if (it) {
                        postEvent(ErrorResult(LoginShowOtpResult()))
                    } else {
                        onLoginSuccess()
                        state = state.copy(loginSuccessful = true, showProgress = false)
                    }
                },
                {
                    // Any failure, in decryption or at the server, records BIOMETRIC as the
                    // method, so a later loginWithCaptcha retries through this path.
                    state = state.copy(
                        fieldType = LoginFieldType.NONE,
                        loginMethod = LoginMethod.BIOMETRIC,
                        showInternalError = false,
                        showProgress = false,
                        message = null
                    )
                    // A NegativeButtonError ends quietly with no event; every other error is
                    // posted.
                    if (it !is BiometricContract.NegativeButtonError) {
                        postEvent(ErrorResult(it))
                    }
                }
            )
    }

    /**
     * Only the checkbox value changes here. login saves it as the preference when no stored
     * permission exists yet.
     */
    override fun setBiometricPermission(granted: Boolean) {
        state = state.copy(
            biometricPermissionCheckBoxValue = granted,
            loginSuccessful = false, showInternalError = false, message = null
        )
    }

    /**
     * The token is stored before dispatch so that login or biometricPressed reads it from the
     * state. With any other loginMethod the token is only kept for the next attempt.
     */
    override fun loginWithCaptcha(token: String) {
        state = state.copy(captchaToken = token)
        when (state.loginMethod) {
            LoginMethod.EMAIL -> login()
            LoginMethod.BIOMETRIC -> biometricPressed()
            else -> {}
        }
    }

    override fun activateAccount() {
        // The method can also be called from outside, so it checks the token again; without one,
        // nothing happens.
        if (activationToken.isNullOrEmpty())
            return

        // data of a previously stored user is cleared before activating a new account
        useCase.getUser()
            .map { it.value != null }
            .flatMapCompletable { userExist ->
                if (userExist) {
                    userUseCase.clearUserData()
                } else {
                    Completable.complete()
                }
            }
            .andThen(
                useCase.activateAccount(activationToken)
            )
            .doOnSubscribe {
                state = state.copy(loginSuccessful = false, showProgress = true)
            }
            .subscribeWith(
                object : DisposableCompletableObserver() {

                    override fun onComplete() {
                        state = state.copy(loginSuccessful = false, showProgress = false)
                        postEvent(
                            ActivateAccountSuccessResult()
                        )
                    }

                    // Errors map to three outcomes. TOKEN_ALREADY_USED, CUSTOMER_IS_ACTIVE and
                    // CUSTOMER_URL_TOKEN_INVALID post a plain ErrorResult, TOKEN_EXPIRED posts a
                    // resend result, and any other error, API or not, posts a retry result.
                    override fun onError(e: Throwable) {
                        state = state.copy(loginSuccessful = false, showProgress = false)
                        when (e) {
                            is ApiError -> when (e.error) {
                                TOKEN_ALREADY_USED, CUSTOMER_IS_ACTIVE, CUSTOMER_URL_TOKEN_INVALID -> {
                                    postEvent(
                                        ErrorResult(e)
                                    )
                                }
                                TOKEN_EXPIRED -> {
                                    postEvent(
                                        ActivateAccountResendErrorResult(e)
                                    )
                                }
                                else -> {
                                    postEvent(
                                        ActivateAccountRetryErrorResult(e)
                                    )
                                }
                            }
                            else -> {
                                postEvent(
                                    ActivateAccountRetryErrorResult(e)
                                )
                            }
                        }
                    }
                }
            ).addTo(disposables)
    }

    /**
     * The code is assigned on the current state object rather than through copy. onVerifyClicked
     * reads it back, sending empty text when it is null.
     */
    override fun onSmsCodeChanged(smsCode: String) {
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        refreshTokenWithOtpToken(state.otpToken.orEmpty())
    }

    /**
     * The session counts as logged in only after both the token refresh and setLoggedIn complete.
     * A failure in either hides progress and is passed to the observer.
     */
    private fun refreshTokenWithOtpToken(otpToken: String) {
        useCase.refreshToken(otpToken)
            .andThen(userUseCase.setLoggedIn())
            .doOnError {
                state = state.copy(loginSuccessful = false, showProgress = false)
            }
            .subscribeWith(
                ViewModelCompletableObserver(this, onComplete = {
                    onLoginSuccess()
                    state = state.copy(loginSuccessful = true, showProgress = false)
                })
            ).addTo(disposables)
    }

    override fun onSendAgainClicked() {
        resendLoginVerificationCode()
    }

    /**
     * Resets progress and the success flag without touching any other field.
     */
    override fun hideProgress() {
        state = state.copy(loginSuccessful = false, showProgress = false)
    }

    /**
     * Progress shows while a new code is requested and is hidden on completion or error. Only
     * completion posts LoginOtpSendCodeAgainSuccessResult.
     */
    private fun resendLoginVerificationCode() {
        useCase.loginResendVerificationCode()
            .doOnSubscribe {
                state = state.copy(showProgress = true)
            }.doOnError {
                state = state.copy(showProgress = false)
            }.subscribeWith(
                ViewModelCompletableObserver(this, onComplete = {
                    state = state.copy(showProgress = false)
                    postEvent(
                        LoginOtpSendCodeAgainSuccessResult()
                    )
                })
            ).addTo(disposables)
    }

    /**
     * These error codes are compared with ApiError.error. The first group is checked by login, the
     * second by activateAccount.
     */
    companion object {
        const val USER_INVALID_LOGIN_OR_PASSWORD = "USER_INVALID_LOGIN_OR_PASSWORD"
        const val CUSTOMER_WRONG_LOGIN_OR_PASSWORD = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
        const val CUSTOMER_PASSWORD_EXPIRED = "CUSTOMER_PASSWORD_EXPIRED"
        const val ACCOUNT_INVALID_STATUS = "ACCOUNT_INVALID_STATUS"
        const val CUSTOMER_INVALID_STATUS = "CUSTOMER_INVALID_STATUS"
        const val TRN_PARTNER_INACTIVE = "TRN_PARTNER_INACTIVE"
        const val INVALID_TOKEN = "UNAUTHORIZED"
        const val RECAPTCHA_INVALID = "RECAPTCHA_INVALID"
        const val RECAPTCHA_TOKEN_REQUIRED = "RECAPTCHA_TOKEN_REQUIRED"

        const val TOKEN_ALREADY_USED = "TOKEN_ALREADY_USED"
        const val CUSTOMER_IS_ACTIVE = "CUSTOMER_IS_ACTIVE"
        const val CUSTOMER_URL_TOKEN_INVALID = "CUSTOMER_URL_TOKEN_INVALID"
        const val TOKEN_EXPIRED = "TOKEN_EXPIRED"
    }

    /**
     * Fetches the Firebase instance token asynchronously and saves it through the notification
     * repository. Only a successful fetch saves anything.
     */
    private fun onLoginSuccess() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            notificationRepository.saveFirebaseTokenInRunningApp(it.token).subscribeWith(
                ViewModelCompletableObserver(this, onComplete = {
                    ClmLogger.log("DEVICE_TOKEN saved")
                })
            )
        }
    }

    // returns the stored device id, generating and storing a new one on first use
    private fun getDeviceId(): String {
        val savedDeviceId = synchronizationUseCase.getLocalPreference("USER_DEVICE_IMEI")
        val deviceId = savedDeviceId ?: UUID.randomUUID().toString()
        if (savedDeviceId == null) {
            // Only a missing id is saved; the id is returned at once while the save completes in
            // the background.
            synchronizationUseCase.setLocalPreference("USER_DEVICE_IMEI", deviceId).subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        }
        return deviceId
    }
}
