/*
 * Supplies the wishlist view model by passing the fragment's activity to viewModelOf.
 * requireActivity throws IllegalStateException when the fragment is not attached to an activity.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist.BpRewardWishlistViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRewardWishlistViewModelBinding : Function2<BindingKodein, Fragment, BpRewardWishlistViewModel> {
    // The wishlist view model is shared across the hosting activity
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpRewardWishlistViewModel =
        viewModelOf(fragment.requireActivity(), BpRewardWishlistViewModel::class.java)
}
