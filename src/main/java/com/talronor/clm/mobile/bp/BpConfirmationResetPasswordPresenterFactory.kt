/*
 * Builds a BpConfirmationResetPasswordPresenter for Kodein from a view and fragment pair. It takes
 * the view from the pair and resolves the router, the view model and the analytics bound under the
 * "google" tag from the container. The UI event handler comes from a factory binding that is given
 * the view itself.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.reset_password.confirmation.BpConfirmationResetPasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpConfirmationResetPasswordPresenterFactory : (BindingKodein, Pair<BpLoginContract.BpConfirmationResetPasswordView, Fragment>) -> BpConfirmationResetPasswordPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpLoginContract.BpConfirmationResetPasswordView, Fragment>,
    ): BpConfirmationResetPasswordPresenter {
        return BpConfirmationResetPasswordPresenter(
            view = dependency.first,
            router = kodein.instance(),
            analytics = kodein.instance("google"),
            viewModel = kodein.instance(),
            uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
