/*
 * Targets BpRewardScreen.ENTRY with the WITH back-stack option; REWARD_SCREEN_FROM_MENU shares
 * this entry point but configures it differently.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.BpRewardScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
