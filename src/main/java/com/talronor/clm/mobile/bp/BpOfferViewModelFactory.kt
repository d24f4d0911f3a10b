/*
 * Returns the offer list view model through viewModelOf called on the host activity rather than on
 * the fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.presentation.BpOfferViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpOfferViewModelFactory : ((BindingKodein, Fragment) -> BpOfferViewModel) {
    /**
     * requireActivity throws IllegalStateException when the fragment isn't attached to an
     * activity.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpOfferViewModel =
        fragment.requireActivity().viewModelOf(BpOfferViewModel::class.java)
}
