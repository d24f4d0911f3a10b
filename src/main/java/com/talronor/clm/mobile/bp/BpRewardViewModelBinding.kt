/*
 * Supplies BpRewardViewModel for a fragment, obtained through the hosting activity's viewModelOf
 * rather than the fragment's own.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.redemption.reward.presentation.BpRewardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardViewModelBinding : (BindingKodein, Fragment) -> BpRewardViewModel {

    override fun invoke(provider: BindingKodein, subject: Fragment): BpRewardViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return subject.requireActivity().viewModelOf(BpRewardViewModel::class.java)
    }
}
