/*
 * Declares BpRewardCategoriesScreen.ENTRY as a singleton BpScreen navigation target using the WITH
 * back-stack option and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.categories.BpRewardCategoriesScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_CATEGORIES_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardCategoriesScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
