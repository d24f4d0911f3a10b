/*
 * Declares the login feature's contracts: use cases, presenters, view models, views, a repository,
 * immutable view states, route types and result types. Views expose user presses and field edits
 * as RxJava Observables and take a whole state object through render. View models take the same
 * edits and actions as plain calls and are typed by the state class they hold. Use cases and the
 * repository report work as Single or Completable. The reset-password and resend-verification
 * screens share a single state class.
 */
package com.talronor.clm.mobile.bp.login

import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.Program
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

/**
 * Nesting every type inside one interface makes it a namespace, so outside code names them as
 * BpLoginContract.X.
 */
interface BpLoginContract {

    interface BpLoginUseCase : LoginContract.LoginUseCase {
        /**
         * A Completable carries no value, only completion or an error, so the refreshed token is
         * not handed back to the caller.
         */
        fun refreshToken(otpToken: String): Completable
        fun loginResendVerificationCode(): Completable
        fun loginAsGuest(): Completable
        fun activateAccount(token: String): Completable
        fun decryptPassword(): Single<String>
        /**
         * decryptPassword takes no arguments yet emits a String, so whatever it decrypts must be
         * held by the implementation from earlier calls such as this one or
         * setUserEncryptedPassword.
         */
        fun encryptPassword(username: String, password: String): Completable
        fun setUserEncryptedPassword(userEncryptedPassword: String): Completable
        /**
         * Unlike its siblings this is synchronous and nullable, so callers must handle a null
         * result without any Rx error path.
         */
        fun getUserData(): UserLoginDetails?
        fun changePassword(changePasswordData: BpLoginDataContract.Request.BpChangePasswordData): Completable
    }

    interface BpLoginPresenter : LoginContract.LoginPresenter {
        fun setBiometricPermission(granted: Boolean)
    }

    interface BpLoginViewModel : Architecture.ViewModel<BpLoginViewState> {
        fun loginChanged(login: String)
        fun passwordChanged(password: String)
        fun login()
        fun loginWithCaptcha(token: String)
        fun loginWithSocial(socialDomain: String)
        fun biometricPressed()
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)
        fun hideProgress()
        fun setBiometricPermission(granted: Boolean)
        fun activateAccount()
        /**
         * These checks return a plain Boolean at once, so the view can query them without
         * subscribing to anything.
         */
        fun isLoginPasswordValid(): Boolean
        fun isLoginNotEmpty(): Boolean
    }

    interface BpLoginView : LoginContract.LoginView {
        fun hideErrors()
        fun googlePressed(): Observable<Any>
        fun facebookPressed(): Observable<Any>
        fun hideProgress()
        fun resendActivationPressed(): Observable<Any>
        fun render(state: BpLoginViewState)
        fun requestToolbarFocus()
    }


    /**
     * Mirrors BpLoginViewModel minus setBiometricPermission, activateAccount and isLoginNotEmpty,
     * while rendering the same BpLoginViewState.
     */
    interface BpRefreshLoginViewModel : Architecture.ViewModel<BpLoginViewState> {
        fun loginChanged(login: String)
        fun passwordChanged(password: String)
        fun login()
        fun loginWithCaptcha(token: String)
        fun loginWithSocial(socialDomain: String)
        fun biometricPressed()
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)
        fun hideProgress()
        fun isLoginPasswordValid(): Boolean
    }

    /**
     * Same as BpLoginView except it has no hideErrors.
     */
    interface BpRefreshLoginView : LoginContract.LoginView {
        fun googlePressed(): Observable<Any>
        fun facebookPressed(): Observable<Any>
        fun hideProgress()
        fun resendActivationPressed(): Observable<Any>
        fun render(state: BpLoginViewState)
        fun requestToolbarFocus()
    }

    interface BpRefreshLoginPresenter : LoginContract.LoginPresenter

    interface BpLoginRepository : Architecture.LocalRepository {
        fun getPrograms(): Single<List<Program>>
        /**
         * encryptedPassword defaults to an empty string and sits before captchaToken, which has no
         * default. A caller that leaves it out must therefore pass the later arguments by name.
         * captchaToken and imei must always be given, even if as null.
         */
        fun login(
            login: String,
            password: String,
            programId: Long?,
            encryptedPassword: String = "",
            captchaToken: String?,
            imei: String?,
            cookie: String? = null
        ): Single<Triple<TokenModel, UserLoginDetails, Boolean>>

        fun loginResendVerificationCode(): Completable
        fun resendVerification(resendVerificationData: BpLoginDataContract.Request.BpResendVerificationData): Completable
        fun resetPassword(resetPasswordData: BpLoginDataContract.Request.BpResetPasswordData): Completable
        fun activateAccount(activationAccountData: BpLoginDataContract.Request.BpActivationAccountData): Completable
        /**
         * Unlike the use case's Completable version, this emits a String and also takes a nullable
         * cookie.
         */
        fun changePassword(changePasswordData: BpLoginDataContract.Request.BpChangePasswordData, cookie: String?): Single<String>
    }

    /**
     * Every field has a default, so BpLoginViewState() is a valid starting state. Changes are
     * expected through copy, but otpToken is a var and can be changed in place. Because it takes
     * part in equals and hashCode, such a change alters the result of comparing states.
     * stateNetwork and stateSync default to an empty string, not null.
     * grantedUserBiometricPermission has three values, with null distinct from false.
     * showBiometricDialogAutomatically starts as true.
     */
    data class BpLoginViewState(
        override val stateNetwork: String? = "",
        override val stateSync: String? = "",
        val fieldType: LoginFieldType = LoginFieldType.NONE,
        val loginSuccessful: Boolean = false,
        val username: String = "",
        val password: String = "",
        val message: String? = null,
        val showProgress: Boolean = false,
        val showInternalError: Boolean = false,
        val captchaToken: String? = null,
        val captchaPublicKey: String = "",
        val loginMethod: LoginMethod = LoginMethod.EMAIL,
        val supportBiometric: Boolean = false,
        val userLogin: String = "",
        val hasEncryptedPassword: Boolean = false,
        val grantedUserBiometricPermission: Boolean? = null,
        val biometricPermissionCheckBoxValue: Boolean = false,
        val showBiometricDialogAutomatically: Boolean = true,
        var otpToken: String? = null
    ) : BaseViewModel.ApplicationViewState

    enum class LoginFieldType {
        LOGIN, PASSWORD, NONE, BOTH
    }

    /**
     * Takes both username and email and signals only success or failure.
     */
    interface BpResetPasswordUseCase : Architecture.UseCase {
        fun resetPassword(username: String, email: String): Completable
    }

    enum class ResetPasswordFieldType {
        LOGIN, EMAIL, NONE, BOTH
    }

    /**
     * Used by both the reset-password and the resend-verification view models and views.
     * isValidEmail defaults to true, so a fresh state carries no invalid-email flag.
     */
    data class BpResetPasswordViewState(
        override val stateNetwork: String? = "",
        override val stateSync: String? = "",
        val email: String = "",
        val login: String = "",
        val fieldType: ResetPasswordFieldType = ResetPasswordFieldType.NONE,
        val message: String? = null,
        val showInternalLoginError: Boolean = false,
        val showInternalEmailError: Boolean = false,
        val showProgress: Boolean = false,
        val isValidEmail: Boolean = true,
        val errorMessageForMailField: Boolean = false,
        val resetPasswordSuccessful: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    interface BpResetPasswordView : Architecture.Screen<BpResetPasswordPresenter>, BaseView {
        fun requestToolbarFocus()
        fun render(state: BpResetPasswordViewState)
        fun loginChanged(): Observable<String>
        fun emailChanged(): Observable<String>
        fun resetPasswordPressed(): Observable<Any>
        fun hideKeyboard()
        fun hideErrors()
    }

    interface BpResetPasswordPresenter : Architecture.Presenter


    /**
     * Renders BpResetPasswordViewState, the same type as the reset screen.
     */
    interface BpResendVerificationView : Architecture.Screen<BpResendVerificationPresenter>,
        BaseView {
        fun requestToolbarFocus()
        fun render(state: BpResetPasswordViewState)
        fun emailChanged(): Observable<String>
        fun resendVerificationPressed(): Observable<Any>
        fun hideKeyboard()
    }

    interface BpResendVerificationPresenter : Architecture.Presenter

    interface BpResendVerificationUseCase : Architecture.UseCase {
        fun resendVerification(email: String): Completable
    }

    interface BpResetPasswordViewModel : Architecture.ViewModel<BpResetPasswordViewState> {
        fun loginChanged(login: String)
        fun emailChanged(email: String)
        fun resetPassword()
        fun rendered()
        fun isLoginEmailValid(): Boolean
    }

    /**
     * Typed by BpResetPasswordViewState, so any new field added there also appears in this view
     * model's state.
     */
    interface BpResendVerificationViewModel : Architecture.ViewModel<BpResetPasswordViewState> {
        fun emailChanged(email: String)
        fun resendVerification()
        fun rendered()
    }

    interface BpChangePasswordLinkView : Architecture.Screen<BpChangePasswordLinkPresenter>,
        BaseView {
        fun requestToolbarFocus()
        fun render(state: BpChangePasswordLinkViewState)
        fun newPasswordChanged(): Observable<String>
        fun newConfirmPasswordChanged(): Observable<String>
        fun onChangePasswordPressed(): Observable<Any>
        fun hideKeyboard()
    }

    /**
     * Unlike the other presenters here, this one hands out its current state synchronously.
     */
    interface BpChangePasswordLinkPresenter : Architecture.Presenter {
        fun getState(): BpChangePasswordLinkViewState
    }

    interface BpChangePasswordLinkViewModel :
        Architecture.ViewModel<BpChangePasswordLinkViewState> {
        fun newPasswordChanged(it: String)
        fun newConfirmPasswordChanged(it: String)
        fun onChangePassword()
        fun rendered()
    }

    /**
     * Both validity flags start as true and showErrors also starts as true.
     * newPasswordErrorMessage is nullable but defaults to an empty string, and passwordPolicyList
     * starts empty.
     */
    data class BpChangePasswordLinkViewState(
        override val stateNetwork: String? = "",
        override val stateSync: String? = "",
        val newPassword: String = "",
        val newConfirmPassword: String = "",
        val isValidNewPassword: Boolean = true,
        val isValidConfirmNewPassword: Boolean = true,
        val isSuccessChangePassword: Boolean = false,
        val showErrors: Boolean = true,
        val showProgress: Boolean = false,
        val newPasswordErrorMessage: String? = "",
        val passwordPolicyList: List<PasswordPolicy> = emptyList()
    ) : BaseViewModel.ApplicationViewState

    /**
     * The route hierarchies are sealed and Serializable. A when over them can therefore be
     * exhaustive, and instances can go into serialized containers. BpResendVerificationRoute is a
     * singleton object with no data.
     */
    sealed class BpLoginRoutes : Serializable {
        object BpResendVerificationRoute : BpLoginRoutes()
    }

    sealed class BpUriRoutes : Serializable {
        /**
         * These routes are ordinary classes, not data classes, so two routes with the same id are
         * not equal under equals.
         */
        class BpUriSplashRegisterRoute(val id: String) : BpUriRoutes()
        class BpUriRegisterRoute(val id: String) : BpUriRoutes()
        class BpUriChangePasswordRoute(val id: String) : BpUriRoutes()
        class BpUriCheckingTransactionStatusRoute(val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer) :
            BpUriRoutes()

        class BpUriAddedB2CCard(val transfer: BpPaymentContract.BpSuccessCardAddedTransfer) : BpUriRoutes()
    }

    /**
     * BpLoginViewState starts in EMAIL.
     */
    enum class LoginMethod { EMAIL, BIOMETRIC }

    /**
     * Each constant's string value is identical to its own name.
     */
    companion object {
        const val ANDROID_RECAPTCHA_PUBLIC_KEY = "ANDROID_RECAPTCHA_PUBLIC_KEY"
        const val USER_BIOMETRIC_PERMISSION = "USER_BIOMETRIC_PERMISSION"
        const val USER_DEVICE_IMEI = "USER_DEVICE_IMEI"
    }

    /**
     * The Activate* error results pass their Throwable to ErrorResult, so the original cause
     * travels with them.
     */
    class ActivateAccountSuccessResult : SuccessResult()
    class ActivateAccountResendErrorResult(cause: Throwable) : ErrorResult(cause)
    class ActivateAccountRetryErrorResult(cause: Throwable) : ErrorResult(cause)
    /**
     * Extends Exception rather than SuccessResult or ErrorResult, so it can be thrown or emitted
     * through an Rx error channel.
     */
    class LoginShowOtpResult : Exception()
    class ChangePasswordSuccessResult : SuccessResult()
    class LoginOtpSendCodeAgainSuccessResult : SuccessResult()

    /**
     * The two confirmation screens expose only a continue press and render no state.
     */
    interface BpConfirmationResetPasswordPresenter : Architecture.Presenter
    interface BpConfirmationResetPasswordView :
        Architecture.Screen<BpConfirmationResetPasswordPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface BpConfirmationResendVerificationPresenter : Architecture.Presenter
    interface BpConfirmationResendVerificationView :
        Architecture.Screen<BpConfirmationResendVerificationPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }
}
