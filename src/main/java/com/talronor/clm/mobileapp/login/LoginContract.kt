/*
 * Defines the contracts for three screens of the login flow: sign-in, password reset and the
 * confirmation shown after a reset. Each screen has a view, an empty presenter and a view model
 * built on the Architecture base types. Login and reset also have a use case, and login has a
 * repository. Views expose user input as Observable streams that have matching methods on the view
 * model, and they receive state back through render with the screen's view-state type. Use case
 * and repository calls return RxJava Single, Observable or Completable, so their results arrive
 * asynchronously.
 */
package com.talronor.clm.mobileapp.login

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.data.Program
import com.talronor.clm.mobileapp.login.data.ResetPasswordData
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordScreen

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Triple

interface LoginContract {

    interface LoginView : Architecture.Screen<LoginPresenter>, BaseView {
        fun render(state: LoginScreen.LoginViewState)
        fun loginChanged(): Observable<String>
        fun passwordChanged(): Observable<String>
        fun loginPressed(): Observable<Any>
        /**
         * The default is a stream that never emits, so a view that does not override it produces
         * no biometric presses.
         */
        fun biometricPressed(): Observable<Any> = Observable.never()
        fun resetPasswordPressed(): Observable<Any>
        fun hideKeyboard()
    }

    /**
     * Adds no members of its own; only the Architecture.Presenter contract applies.
     */
    interface LoginPresenter : Architecture.Presenter {

    }

    interface LoginViewModel : Architecture.ViewModel<LoginScreen.LoginViewState> {
        fun login()
        fun biometricPressed()
        fun loginChanged(login: String)
        fun passwordChanged(password: String)
    }

    interface LoginUseCase : Architecture.UseCase {
        fun doSupportBiometric(): Boolean
        /**
         * Reports success through the callback rather than an Rx type, and the signature has no
         * failure path.
         */
        fun biometricAuth(username: String, success: () -> Unit)
        /**
         * Returns an Observable, while LoginRepository.getPrograms below returns a Single for the
         * same list type.
         */
        fun getPrograms(): Observable<List<Program>>
        /**
         * removeData defaults to true and sits before captchaToken and imei, so callers that skip
         * it must pass those two by name.
         */
        fun login(username: String,
                  password: String,
                  programId: Long?,
                  removeData: Boolean = true,
                  captchaToken: String?,
                  imei: String?): Single<Boolean>
        /**
         * Wraps the user in ClmOptional, so the Single carries a possibly absent value rather than
         * a nullable type.
         */
        fun getUser(): Single<ClmOptional<UserLoginDetails>>
    }

    interface LoginRepository : Architecture.LocalRepository {
        fun getPrograms(): Single<List<Program>>
        fun resetPassword(resetPasswordData: ResetPasswordData): Completable
        /**
         * encryptedPassword and cookie have defaults; captchaToken and imei are nullable, as in
         * LoginUseCase.login.
         */
        fun login(login: String,
                  password: String,
                  programId: Long?,
                  encryptedPassword: String = "",
                  captchaToken: String?,
                  imei: String?,
                  cookie: String? = null): Single<Triple<TokenModel, UserLoginDetails, Boolean>>
        fun loginResendVerificationCode(): Completable
    }


    interface ResetPasswordView : Architecture.Screen<ResetPasswordPresenter>, BaseView {
        fun render(state: ResetPasswordScreen.ResetPasswordViewState)
        fun emailChanged(): Observable<String>
        fun resetPasswordPressed(): Observable<Any>
        fun hideKeyboard()
        fun showToolbar()
    }

    interface ResetPasswordPresenter : Architecture.Presenter {

    }

    interface ResetPasswordViewModel : Architecture.ViewModel<ResetPasswordScreen.ResetPasswordViewState> {
        fun rendered()
        fun emailChanged(email: String)
        fun resetPassword()
    }

    interface ResetPasswordUseCase : Architecture.UseCase {
        fun resetPassword(username: String): Completable
    }

    /**
     * The confirmation screen takes only a done press, and its view model's single action is
     * goToLoginScreen.
     */
    interface ConfirmationResettingPasswordView : Architecture.Screen<ConfirmationResettingPasswordPresenter>, BaseView {
        fun donePressed(): Observable<Any>
    }

    interface ConfirmationResettingPasswordPresenter : Architecture.Presenter {

    }

    interface ConfirmationResettingPasswordViewModel : Architecture.ViewModel<ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState> {
        fun goToLoginScreen()
    }

}
