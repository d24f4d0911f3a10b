/*
 * Builds a BpResetPasswordPresenter for Kodein from a view and fragment pair. The router and the
 * "google"-tagged analytics come straight from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.reset_password.BpResetPasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpResetPasswordPresenterFactory : (BindingKodein, Pair<BpLoginContract.BpResetPasswordView, Fragment>) -> BpResetPasswordPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpLoginContract.BpResetPasswordView, Fragment>,
    ): BpResetPasswordPresenter {
        return BpResetPasswordPresenter(
            view = dependency.first,
            viewModel = kodein.with(dependency.second).instance(),
            router = kodein.instance(),
            analytics = kodein.instance("google"),
            uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
