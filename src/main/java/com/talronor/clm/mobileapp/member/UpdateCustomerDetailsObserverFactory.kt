/*
 * Creates a new EditCustomerViewModel.UpdateCustomerDetailsObserver on each invoke, built through
 * the type rather than a view model instance. Unlike the get-details observer, its binding
 * therefore needs no argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object UpdateCustomerDetailsObserverFactory : (NoArgBindingKodein) -> EditCustomerViewModel.UpdateCustomerDetailsObserver {

    override fun invoke(kodein: NoArgBindingKodein): EditCustomerViewModel.UpdateCustomerDetailsObserver {
        return EditCustomerViewModel.UpdateCustomerDetailsObserver()
    }
}
