/*
 * Wraps BpRewardPartnersScreen.ENTRY in a singleton BpScreen navigated with the WITH back-stack
 * option and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.partners.BpRewardPartnersScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_PARTNERS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardPartnersScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
