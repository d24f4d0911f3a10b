/*
 * Gets the BpLocationsFavouriteViewModel for a fragment and seeds it with serialized data from the
 * fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.favourite.BpLocationsFavouriteViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationsFavouriteViewModelFactory : (BindingKodein, Fragment) -> BpLocationsFavouriteViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpLocationsFavouriteViewModel {
        // If there are no arguments or no OBJECT_ID entry, an empty BpLocationSearchData is used,
        // the same default the search view model gets.
        val favouriteData = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: BpLocationContract.BpLocationSearchData()

        // The fragment itself is the owner here, even when it is nested.
        return fragment.viewModelOf(BpLocationsFavouriteViewModel::class.java, favouriteData)
    }

}
