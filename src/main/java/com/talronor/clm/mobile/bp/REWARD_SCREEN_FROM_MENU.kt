/*
 * Reuses BpRewardScreen.ENTRY, as REWARD_SCREEN does, but passes the CLEAR back-stack option and
 * sets menuVisible to true.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.BpRewardScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_SCREEN_FROM_MENU : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
