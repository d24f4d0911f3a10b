/*
 * Provides the reward filter view model for a given Fragment by delegating to viewModelOf; the
 * Kodein container passed in is not used.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.filter.BpRewardFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardFilterViewModelProvider : ProviderFactory<Fragment, BpRewardFilterViewModel> {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpRewardFilterViewModel {
        return viewModelOf(fragment, BpRewardFilterViewModel::class.java)
    }
}
