/*
 * Registers BpRewardListScreen.ENTRY as a singleton BpScreen navigation target, using the WITH
 * back-stack option and default menuVisible setting.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.list.BpRewardListScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_LIST_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardListScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
