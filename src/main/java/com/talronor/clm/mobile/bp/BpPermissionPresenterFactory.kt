/*
 * Builds a BpPermissionPresenter for a Kodein factory binding whose argument pairs the permission
 * view with its fragment. The fragment is the argument for the view-model factory, the router
 * comes from a plain lookup, and the view is passed on directly.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.permission.BpPermissionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPermissionPresenterFactory :
    (BindingKodein, Pair<BpProfileContract.BpPermissionView, Fragment>) -> BpPermissionPresenter {
    /**
     * The view is cast to Architecture.CustomView so it can key the UI event handler factory, and
     * this cast throws ClassCastException if the view does not also implement CustomView.
     */
    override fun invoke(kodein: BindingKodein, deps: Pair<BpProfileContract.BpPermissionView, Fragment>) = BpPermissionPresenter(
        view = deps.first,
        viewModel = kodein.with(deps.second).instance<BpProfileContract.BpPermissionViewModel>(),
        router = kodein.instance(),
        uiEventHandler = kodein.with(deps.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
    )
}
