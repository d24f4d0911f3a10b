/*
 * Builds the EditCustomerPresenter for Kodein from an edit-customer view paired with its fragment.
 * The navigator and router come from bindings without arguments. The view model comes from a
 * binding given the fragment, and the UI event handler from one given the view.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object EditCustomerPresenterFactory : (BindingKodein, Pair<MemberContract.EditCustomerView, Fragment>) -> EditCustomerPresenter {
    override fun invoke(bindKodein: BindingKodein, arg: Pair<MemberContract.EditCustomerView, Fragment>): EditCustomerPresenter {
        return EditCustomerPresenter(
                navigator = bindKodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                view = arg.first,
                viewModel = bindKodein.with(arg.second).instance<MemberContract.EditCustomerViewModel>(),
                router = bindKodein.instance<Architecture.Router>(),
                uiEventHandler = bindKodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
