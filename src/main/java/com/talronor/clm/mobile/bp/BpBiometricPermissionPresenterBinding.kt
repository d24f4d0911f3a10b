/*
 * A Kodein factory binding that builds the biometric permission presenter from a view and fragment
 * pair. Shared services come from plain container lookups. The view model comes from a factory
 * that is given the fragment, and the event collaborators come from factories that are given the
 * view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.permission.biometric.BpBiometricPermissionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The first element of the pair must also implement Architecture.CustomView, or both casts throw
 * ClassCastException. The fragment is used only as the argument to the view model factory, and
 * analytics is resolved from the binding tagged "google".
 */
internal val BpBiometricPermissionPresenterBinding: BindingKodein.(Pair<BpProfileContract.BpBiometricPermissionView,
        Fragment>) -> BpBiometricPermissionPresenter = { dependency ->
    BpBiometricPermissionPresenter(
        navigator = instance(),
        view = dependency.first,
        viewModel = with(dependency.second).instance(),
        router = instance(),
        analytics = instance(tag = "google"),
        // resolver and handler are looked up per view instance
        uiEventResolver = with(dependency.first as Architecture.CustomView).instance(),
        uiEventHandler = with(dependency.first as Architecture.CustomView).instance()
    )
}
