/*
 * Creates the location details view model for a fragment, seeding it with the Serializable stored
 * in the fragment's arguments under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.details.BpLocationDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein
import java.io.Serializable

internal object BpLocationDetailsViewModelBinding : (BindingKodein, Fragment) -> BpLocationDetailsViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpLocationDetailsViewModel {
        // If the arguments or that key are missing, a BpLocationDetails built from 0 and an empty
        // list is passed instead, so viewModelOf always gets a payload.
        val arguments: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
                ?: BpLocationContract.BpLocationDetails(0, arrayListOf())
        return viewModelOf(fragment, BpLocationDetailsViewModel::class.java, arguments)
    }

}
