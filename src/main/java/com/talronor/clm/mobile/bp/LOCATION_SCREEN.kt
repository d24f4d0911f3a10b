/*
 * Locations destination for BpLocationScreen.ENTRY.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.BpLocationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Sets BackstackOption.CLEAR and menuVisible = true, unlike the location details, favourite,
 * filter and search screens, which all use WITH.
 */
internal object LOCATION_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    ),
    menuVisible = true
)
