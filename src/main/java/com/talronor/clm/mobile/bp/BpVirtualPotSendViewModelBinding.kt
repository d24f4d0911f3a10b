/*
 * Builds the virtual pot send view model for a fragment from the Serializable stored under
 * BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.send.BpVirtualPotSendViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

internal object BpVirtualPotSendViewModelBinding
    : (BindingKodein, Fragment) -> BpVirtualPotSendViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpVirtualPotSendViewModel {
        // Unlike the station detection binding, this does not fail when the arguments or the key
        // are missing: it falls back to a BpVirtualPot made from an empty string and 0L. It also
        // passes any stored Serializable through without a type check.
        val args: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
            ?: BpVirtualPotContract.BpVirtualPot("", 0L) as Serializable

        return viewModelOf(fragment, BpVirtualPotSendViewModel::class.java, args)
    }
}
