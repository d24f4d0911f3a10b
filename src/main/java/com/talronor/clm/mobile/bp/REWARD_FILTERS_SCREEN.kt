/*
 * Declares BpRewardFilterScreen.ENTRY as a singleton BpScreen navigation target with the WITH
 * back-stack option and default menuVisible setting.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.filter.BpRewardFilterScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_FILTERS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardFilterScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
