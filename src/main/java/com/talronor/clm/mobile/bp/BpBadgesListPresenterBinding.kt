/*
 * Builds the badges list presenter in a Kodein factory binding that takes a pair of the list view
 * and its hosting fragment. The router comes from the container as-is, while the view model and UI
 * event handler are looked up through context-bound lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.presentation.BpBadgesListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

/**
 * The view model is resolved with the fragment as context. The event handler is resolved with the
 * view cast to Architecture.CustomView, so a view not implementing it throws ClassCastException
 * here.
 */
internal val BpBadgesListPresenterBinding: BindingKodein.(Pair<BpBadgesContract.BpBadgesListView, Fragment>) -> BpBadgesListPresenter = { dependency ->
    BpBadgesListPresenter(
            dependency.first,
            instance<Architecture.Router>(),
            with(dependency.second).instance<BpBadgesContract.BpBadgesViewModel>(),
            with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
    )
}
