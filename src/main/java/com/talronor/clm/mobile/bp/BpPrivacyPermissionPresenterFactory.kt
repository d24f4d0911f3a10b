/*
 * Builds a BpPrivacyPermissionPresenter for a Kodein factory binding whose argument pairs the
 * privacy view with its fragment. The navigator and router come from plain lookups, the view model
 * comes from a factory that takes the fragment, and both the UI event handler and the UI event
 * resolver come from factories that take the same view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.privacy_permission.BpPrivacyPermissionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPrivacyPermissionPresenterFactory :
    (BindingKodein, Pair<BpProfileContract.BpPrivacyPermissionView, Fragment>) -> BpPrivacyPermissionPresenter {
    /**
     * Both lookups cast the view to Architecture.CustomView, so a view that lacks that interface
     * throws ClassCastException before the presenter is constructed.
     */
    override fun invoke(kodein: BindingKodein, deps: Pair<BpProfileContract.BpPrivacyPermissionView, Fragment>) =
        BpPrivacyPermissionPresenter(
            navigator = kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            view = deps.first,
            viewModel = kodein.with(deps.second).instance<BpProfileContract.BpPrivacyPermissionViewModel>(),
            router = kodein.instance(),
            uiEventHandler = kodein.with(deps.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            uiEventResolver = kodein.with(deps.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
}
