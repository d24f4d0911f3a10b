/*
 * Supplies the categories view model by passing the fragment itself, not its activity, to
 * viewModelOf, unlike the wishlist binding.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.categories.BpRewardCategoriesViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardCategoriesViewModelBinding : Function2<BindingKodein, Fragment, BpRewardCategoriesViewModel> {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpRewardCategoriesViewModel =
        viewModelOf(fragment, BpRewardCategoriesViewModel::class.java)
}
