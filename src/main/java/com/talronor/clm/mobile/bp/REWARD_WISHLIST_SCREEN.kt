/*
 * Declares BpRewardWishlistScreen.ENTRY as a singleton BpScreen navigation target using the WITH
 * back-stack option and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist.BpRewardWishlistScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_WISHLIST_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardWishlistScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    ),
)
