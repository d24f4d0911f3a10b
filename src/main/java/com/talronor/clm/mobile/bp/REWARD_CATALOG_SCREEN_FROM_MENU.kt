/*
 * Reuses BpRewardCatalogScreen.ENTRY, like REWARD_CATALOG_SCREEN, but switches to the CLEAR
 * back-stack option and sets menuVisible to true.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog.BpRewardCatalogScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_CATALOG_SCREEN_FROM_MENU : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardCatalogScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
