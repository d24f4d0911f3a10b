/*
 * Binds BpRewardDetailsScreen.ENTRY to a BpScreen with the WITH back-stack option and menuVisible
 * passed explicitly as false rather than left defaulted.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.details.BpRewardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    ),
    menuVisible = false
)
