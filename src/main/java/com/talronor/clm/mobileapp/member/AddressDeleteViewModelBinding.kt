/*
 * Supplies the address-delete view model for a fragment by reading the address id from the
 * fragment's arguments and passing it to viewModelOf, so Kodein can call this object with a
 * fragment.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.address.presentation.AddressDeleteViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddressDeleteViewModelBinding
    : (BindingKodein, Fragment) -> AddressDeleteViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): AddressDeleteViewModel {
        // A missing bundle, a missing key or a non-Long value all give -1L; an Int 5 stored under
        // the key also yields -1L.
        val addressId =
            fragment.arguments?.get(BaseFragment.OBJECT_ID) as? Long ?: -1L
        return fragment.viewModelOf(AddressDeleteViewModel::class.java, addressId)
    }
}
