/*
 * Creates the offer details view model through viewModelOf called on the fragment itself, keyed by
 * the fragment's object id argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.presentation.details.BpOfferDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpOfferDetailsViewModelFactory : ((BindingKodein, Fragment) -> BpOfferDetailsViewModel) {

    /**
     * The id is an empty string when the fragment has no arguments or no OBJECT_ID entry.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpOfferDetailsViewModel =
        fragment.viewModelOf(BpOfferDetailsViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")

}
