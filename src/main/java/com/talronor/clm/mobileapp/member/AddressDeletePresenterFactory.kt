/*
 * Builds an AddressDeletePresenter for Kodein from a view paired with its fragment. The fragment
 * is the argument for the view model lookup, and the view is the argument for both the UI event
 * handler and UI event resolver lookups. The router is fetched without an argument.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.address.presentation.AddressDeletePresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object AddressDeletePresenterFactory : (BindingKodein, Pair<AddressContract.AddressDeleteView, Fragment>) -> AddressDeletePresenter {
    override fun invoke(bindKodein: BindingKodein, arg: Pair<AddressContract.AddressDeleteView, Fragment>) = AddressDeletePresenter(
            view = arg.first,
            viewModel = bindKodein.with(arg.second).instance<AddressContract.AddressDeleteViewModel>(),
            router = bindKodein.instance<Architecture.Router>(),
            uiEventHandler = bindKodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            uiEventResolver = bindKodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
    )

}
