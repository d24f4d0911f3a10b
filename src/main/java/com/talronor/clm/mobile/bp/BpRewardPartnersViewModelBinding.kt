/*
 * Gives back the BpRewardPartnersViewModel for a fragment through viewModelOf, using the fragment
 * and the view-model class; the BindingKodein parameter is not used.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.partners.BpRewardPartnersViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpRewardPartnersViewModelBinding : Function2<BindingKodein, Fragment, BpRewardPartnersViewModel> {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ) = viewModelOf(fragment, BpRewardPartnersViewModel::class.java)
}
