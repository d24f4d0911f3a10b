/*
 * Builds a MyAccountPresenter from a pair of the customer details view and its hosting Fragment.
 * The view model comes from a factory binding keyed by that Fragment, and the navigator and router
 * come from untagged bindings. The UI event handler is resolved with the same view passed in as a
 * CustomView argument.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.MyAccountPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MyAccountPresenterFactory : (BindingKodein, Pair<MemberContract.CustomerDetailsView, Fragment>) -> MyAccountPresenter {

    override fun invoke(kodein: BindingKodein, arg: Pair<MemberContract.CustomerDetailsView, Fragment>): MyAccountPresenter {

        val customerMemberContractCustomerDetailsView: MemberContract.CustomerDetailsView = arg.first

        val fragment: Fragment = arg.second
        // With binds the Fragment as the factory argument, so the CustomerDetailsViewModel binding
        // receives this fragment.
        val customerDetailsViewModel: MemberContract.CustomerDetailsViewModel = kodein.With(FragmentTypeToken(), fragment).Instance(CustomerDetailsViewModelTypeToken(), null)

        val navigator = kodein.kodein.Instance(NavigatorTypeToken(), null)
        val router = kodein.kodein.Instance(RouterTypeToken(), null)

        // The same first element is upcast to Architecture.CustomView so it matches the argument
        // type the UiEventHandler binding is keyed on.
        val view: Architecture.CustomView = arg.first
        val uiEventHandler = kodein.With(CustomViewTypeToken(), view).Instance(UiEventHandlerTypeToken(), null)

        return MyAccountPresenter(customerMemberContractCustomerDetailsView, customerDetailsViewModel, navigator, router, uiEventHandler)
    }
}
