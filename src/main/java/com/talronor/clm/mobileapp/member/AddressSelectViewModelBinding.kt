/*
 * Supplies the address-select view model for a fragment through viewModelOf, without reading any
 * fragment arguments.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.address.presentation.AddressSelectViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddressSelectViewModelBinding
    : (BindingKodein, Fragment) -> AddressSelectViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): AddressSelectViewModel {
        // Unlike the details and delete bindings, no id is passed, so the fragment's arguments
        // play no part here.
        return fragment.viewModelOf(AddressSelectViewModel::class.java)
    }
}
