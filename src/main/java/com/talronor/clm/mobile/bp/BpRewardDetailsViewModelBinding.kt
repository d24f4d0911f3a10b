/*
 * Builds the reward-details view model for a fragment, passing viewModelOf the object id taken
 * from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.redemption.reward.presentation.details.BpRewardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardDetailsViewModelBinding :
    (BindingKodein, Fragment) -> BpRewardDetailsViewModel {

    override fun invoke(provider: BindingKodein, subject: Fragment): BpRewardDetailsViewModel {
        // If the fragment has no arguments, or they hold no OBJECT_ID string, an empty string is
        // passed as the id.
        return subject.viewModelOf(
            BpRewardDetailsViewModel::class.java,
            subject.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        )
    }
}
