/*
 * More menu destination, BpMoreScreen.ENTRY, set up like HOME_SCREEN and LOCATION_SCREEN with
 * BackstackOption.CLEAR and menuVisible = true.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.more.presentation.BpMoreScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MORE_MENU_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMoreScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    ),
    menuVisible = true
)
