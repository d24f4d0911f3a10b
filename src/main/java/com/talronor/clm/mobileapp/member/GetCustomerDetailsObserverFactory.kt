/*
 * Factory binding that takes an EditCustomerViewModel as its argument and returns the
 * GetCustomerDetailsObserver obtained from that instance. The observer therefore comes from the
 * caller's view model rather than from the container, which is unused.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object GetCustomerDetailsObserverFactory : (BindingKodein, EditCustomerViewModel) -> EditCustomerViewModel.GetCustomerDetailsObserver {

    override fun invoke(kodein: BindingKodein, arg: EditCustomerViewModel): EditCustomerViewModel.GetCustomerDetailsObserver {

        return arg.GetCustomerDetailsObserver()
    }
}
