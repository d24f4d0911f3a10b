/*
 * Screen descriptor whose navigation point is NavigationPoint(-1) rather than any screen class's
 * ENTRY, combined with BackstackOption.CLEAR.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object EMPTY_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = NavigationPoint(-1),
        backstackOption = BackstackOption.CLEAR
    )
)
