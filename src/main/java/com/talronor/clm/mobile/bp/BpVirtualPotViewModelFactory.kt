/*
 * Kodein factory that gets the virtual pot view model for a fragment through viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpVirtualPotViewModelFactory:
    (BindingKodein, Fragment) -> BpVirtualPotViewModel{

    /**
     * A fragment without arguments gives id 0L. A bundle that lacks OBJECT_ID also gives 0, since
     * Bundle.getLong defaults to 0.
     */
    override fun invoke(key: BindingKodein, fragment: Fragment): BpVirtualPotViewModel =
        fragment.viewModelOf(BpVirtualPotViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID)?:0L)
}
