/*
 * Keeps the login screen's view state and updates it from user input and from the use case's
 * results. On creation it subscribes to the program list and copies each emitted list into the
 * state. Field edits, biometric auth and login() all change the same shared state through
 * setState. login() turns progress on when it subscribes, and onComplete or onError then clear
 * progress and record success or the error message.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.Program
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

class LoginViewModel(app: Application) :
    BaseViewModel<LoginScreen.LoginViewState>(app),
    LoginContract.LoginViewModel {

    private val useCase: LoginContract.LoginUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private var loginDisposable: Disposable? = null

    override fun getDefaultViewState(): LoginScreen.LoginViewState {
        useCase.getUser()
        return LoginScreen.LoginViewState()
    }

    init {
        setState(state)
        val programsDisposable = useCase
            .getPrograms()
            .subscribeWith(getProgramsObserver())
        addToDisposables(programsDisposable)
    }

    override fun biometricPressed() {
        // A successful biometric check sets loginSuccessful directly, so any later login() call
        // returns early.
        useCase.biometricAuth(state.username) {
            setState(state.copy(loginSuccessful = true))
        }
    }

    override fun passwordChanged(password: String) {
        // Two separate setState calls are made, and the second copies the state left by the first.
        // Editing a field resets loginSuccessful so login() can run again, and it clears any shown
        // message.
        setState(state.copy(loginSuccessful = false, password = password))
        setState(state.copy(message = null))
    }

    override fun loginChanged(login: String) {
        setState(state.copy(loginSuccessful = false, username = login))
        setState(state.copy(message = null))
    }

    override fun onComplete() {
        super.onComplete()
        setState(state.copy(loginSuccessful = true, showProgress = false))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Only an invalid grant sets wrongPassword; other failures show just the message.
        setState(if (e is ApiError.InvalidGrant) {
            state.copy(wrongPassword = true, message = e.message, showProgress = false)
        } else {
            state.copy(message = e.message, showProgress = false)
        })
    }

    override fun login() {
        // This guard makes repeated login presses do nothing once a login has succeeded, until a
        // field edit clears the flag.
        if (state.loginSuccessful) {
            return
        }
        val disposable =
            useCase
                .login(state.username, state.password, state.programId, false, null, null)
                .doOnSubscribe {
                    // Progress is turned on only when the subscription starts, and it is turned
                    // off again by onComplete or onError.
                    setState(state.copy(loginSuccessful = false, showProgress = true))
                }
                .subscribe({ onComplete() }, { onError(it) })
        disposable.addTo(disposables)
    }

    private fun getProgramsObserver(): DisposableObserver<List<Program>> {
        return object : DisposableObserver<List<Program>>() {
            override fun onComplete() {
                ClmLogger.log("get programs completed")
            }

            override fun onNext(t: List<Program>) {
                // Each emission replaces the whole programs list in the state.
                setState(state.copy(programs = t))
            }

            override fun onError(e: Throwable) {
                // A failure is only logged, so the programs in the state stay as they were.
                ClmLogger.log(e.toString())
            }
        }
    }
}
