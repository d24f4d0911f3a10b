/*
 * Gets the BpLocationSearchViewModel for a fragment through viewModelOf and seeds it with search
 * data taken from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.search.BpLocationSearchViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationSearchViewModelFactory : (BindingKodein, Fragment) -> BpLocationSearchViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpLocationSearchViewModel {
        // A nested fragment hands its parent to viewModelOf as the owner, and a top-level fragment
        // is its own owner.
        val parentFragment = fragment.parentFragment ?: fragment
        // If there are no arguments or no OBJECT_ID entry, an empty BpLocationSearchData is used.
        val searchData = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: BpLocationContract.BpLocationSearchData()

        return parentFragment.viewModelOf(BpLocationSearchViewModel::class.java, searchData)
    }

}
