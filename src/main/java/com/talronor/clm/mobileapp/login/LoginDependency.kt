/*
 * Kodein module that wires the login, password-reset and biometric pieces. Each presenter is bound
 * as a factory that takes a pair of view and fragment, and the other types are bound as providers,
 * so every lookup builds a new object. The presenter factories need the caller's fragment so that
 * the ViewModel is scoped to it. Each use case and repository parameter is filled by resolving the
 * constructor argument types from the container.
 */
package com.talronor.clm.mobileapp.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.biometric.Biometric
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.login.data.LoginRepository
import com.talronor.clm.mobileapp.login.data.RestLoginRepository
import com.talronor.clm.mobileapp.login.domain.LoginUseCase
import com.talronor.clm.mobileapp.login.domain.ResetPasswordUseCase
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordPresenter
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordViewModel
import com.talronor.clm.mobileapp.login.presentation.LoginPresenter
import com.talronor.clm.mobileapp.login.presentation.LoginViewModel
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordPresenter
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

val loginDependency = Kodein.Module {

    // The fragment is the ViewModel scope, so a presenter rebuilt for the same fragment gets the
    // same LoginViewModel back. The final argument is resolved in the view's context. The view
    // must implement Architecture.CustomView, or the cast throws ClassCastException.
    bind<LoginContract.LoginPresenter>() with factory { view: Pair<LoginContract.LoginView, Fragment> ->
        LoginPresenter(
                view.first,
                ViewModelProviders.of(view.second).get(LoginViewModel::class.java),
                instance(),
                with(view.first as Architecture.CustomView).instance()
        )
    }

    bind<LoginContract.LoginUseCase>() with provider {
        // Each of the seven instance() calls resolves one constructor parameter by its type, so a
        // missing binding fails at lookup.
        LoginUseCase(instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }

    bind<LoginContract.LoginRepository>() with provider {
        LoginRepository(instance(), instance(), instance(), instance())
    }

    // Retrofit generates the REST implementation from the interface, and it needs a Retrofit
    // binding reachable from this container.
    bind<RestLoginRepository>() with provider { instance<Retrofit>().create(RestLoginRepository::class.java) }

    // Follows the login presenter's pattern, with ResetPasswordViewModel scoped to the given
    // fragment.
    bind<LoginContract.ResetPasswordPresenter>() with factory { view : Pair<LoginContract.ResetPasswordView, Fragment> ->
        ResetPasswordPresenter(
                view.first,
                ViewModelProviders.of(view.second).get(ResetPasswordViewModel::class.java),
                instance(),
                with(view.first as Architecture.CustomView).instance()
        )
    }

    bind<LoginContract.ConfirmationResettingPasswordPresenter>() with factory { view: Pair<LoginContract.ConfirmationResettingPasswordView, Fragment> ->
        ConfirmationResettingPasswordPresenter(
                view.first,
                ViewModelProviders.of(view.second).get(ConfirmationResettingPasswordViewModel::class.java),
                instance(),
                with(view.first as Architecture.CustomView).instance()
        )
    }

    bind<LoginContract.ResetPasswordUseCase>() with provider {
        ResetPasswordUseCase(instance(), instance(), instance(), instance())
    }

    // Builds a new Biometric on every lookup.
    bind<BiometricContract.Biometric>() with provider { Biometric(instance()) }

}
