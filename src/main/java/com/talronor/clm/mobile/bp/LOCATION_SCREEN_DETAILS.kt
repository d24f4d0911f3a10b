/*
 * Location details destination, BpLocationDetailsScreen.ENTRY, using BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.details.BpLocationDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * menuVisible is false here, as in LOCATION_SCREEN_FAVOURITE and LOCATION_SCREEN_SEARCH, while
 * LOCATION_SCREEN itself sets it to true.
 */
internal object LOCATION_SCREEN_DETAILS : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    ),
    menuVisible = false
)
