/*
 * Chooses which EditCustomerViewModel a fragment gets by deriving a string key from the fragment's
 * OBJECT_ID argument and passing it to viewModelOf, so fragments with different ids can get
 * separate view models.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object EditCustomerViewModelResolver : (BindingKodein, Fragment) -> EditCustomerViewModel {
    override fun invoke(bindKodein: BindingKodein, fragment: Fragment): EditCustomerViewModel {
        // The argument is read as a Serializable so that one key can hold either a MyAccountRoute
        // or a plain string id.
        val arg = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)

        // A my-account route keys the view model by its route details, otherwise the plain object id is used
        return when (arg) {
            is MemberContract.MyAccountRoute -> fragment.viewModelOf(EditCustomerViewModel::class.java, "${arg.routeDetails}")
            else -> fragment.viewModelOf(
                    EditCustomerViewModel::class.java,
                    fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
            )
        }
    }
}
