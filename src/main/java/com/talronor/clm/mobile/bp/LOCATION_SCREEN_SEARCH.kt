/*
 * Location search destination for BpLocationSearchScreen.ENTRY, using BackstackOption.WITH and an
 * explicit menuVisible = false, like the details and favourite location screens.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.search.BpLocationSearchScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object LOCATION_SCREEN_SEARCH : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationSearchScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    ),
    menuVisible = false
)
