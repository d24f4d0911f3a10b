/*
 * A Kodein factory binding that assembles the edit profile presenter from a view and fragment
 * pair. The navigator, router, media provider, media controller and callbacks handler come from
 * plain lookups. The view model, event handler and resolver come from factories that are given the
 * fragment or the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.edit.BpEditProfilePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Both casts require the view to implement Architecture.CustomView, or they throw
 * ClassCastException. Analytics is resolved only from the binding tagged "google".
 */
internal val BpEditProfilePresenterBinding: BindingKodein.(Pair<BpProfileContract.BpEditProfileView,
        Fragment>) -> BpEditProfilePresenter = { dependency ->
    BpEditProfilePresenter(
        navigator = instance(),
        view = dependency.first,
        router = instance(),
        viewModel = with(dependency.second).instance(),
        analytics = instance(tag = "google"),
        uiEventHandler = with(dependency.first as Architecture.CustomView).instance(),
        uiEventResolver = with(dependency.first as Architecture.CustomView).instance(),
        mediaProvider = instance(),
        mediaController = instance(),
        callbacksHandler = instance()
    )
}
