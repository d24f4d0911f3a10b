/*
 * Home destination for BpHomeScreen.ENTRY.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.home.presentation.BpHomeScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * Combines BackstackOption.CLEAR with menuVisible = true and an explicit
 * TransistionOption.DEFAULT. LOCATION_SCREEN, MORE_MENU_SCREEN and
 * MARKETINNG_OFFER_SCREEN_FROM_MENU share the same CLEAR-plus-visible-menu pairing.
 */
internal object HOME_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpHomeScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR,
        transistionOption = TransistionOption.DEFAULT
    ),
    menuVisible = true
)
