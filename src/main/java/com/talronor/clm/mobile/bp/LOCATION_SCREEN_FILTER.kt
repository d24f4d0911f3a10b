/*
 * Location filter destination, BpLocationFilterScreen.ENTRY, with BackstackOption.WITH. Unlike the
 * details, favourite and search screens, it leaves menuVisible unset, so BpScreen's default
 * applies.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.filter.BpLocationFilterScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object LOCATION_SCREEN_FILTER : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationFilterScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
