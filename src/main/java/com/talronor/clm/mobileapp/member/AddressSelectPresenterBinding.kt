/*
 * Builds an AddressSelectPresenter from a view and fragment pair. The view is passed directly, and
 * Kodein resolves the other collaborators, one keyed by the fragment and one by the view.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.address.presentation.AddressSelectPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object AddressSelectPresenterBinding
    : (BindingKodein, Pair<AddressContract.AddressSelectView, Fragment>) -> AddressSelectPresenter {
    // The view model uses the fragment as its factory argument, and the router needs no argument.
    // The UI event handler uses the view cast to Architecture.CustomView, so a view that does not
    // implement CustomView throws ClassCastException.
    override fun invoke(
        kodein: BindingKodein,
        fragmentViewPair: Pair<AddressContract.AddressSelectView, Fragment>
    ): AddressSelectPresenter {
        // View, view model, router and UI event handler
        return AddressSelectPresenter(
            fragmentViewPair.first,
            kodein.with(fragmentViewPair.second).instance(),
            kodein.instance(),
            kodein.with(fragmentViewPair.first as Architecture.CustomView).instance()
        )
    }
}
