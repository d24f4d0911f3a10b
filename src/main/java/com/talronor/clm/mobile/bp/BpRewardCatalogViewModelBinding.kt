/*
 * Returns the BpRewardCatalogViewModel for a fragment by handing the fragment and the view-model
 * class to viewModelOf; the container argument goes unused.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog.BpRewardCatalogViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpRewardCatalogViewModelBinding : Function2<BindingKodein, Fragment, BpRewardCatalogViewModel> {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ) = viewModelOf(fragment, BpRewardCatalogViewModel::class.java)
}
