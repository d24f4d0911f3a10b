/*
 * Targets BpRewardCatalogScreen.ENTRY with the WITH back-stack option;
 * REWARD_CATALOG_SCREEN_FROM_MENU reuses this entry point with different settings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog.BpRewardCatalogScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_CATALOG_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardCatalogScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    ),
)
