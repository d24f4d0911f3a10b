/*
 * Destination for BpIncompletePermissionsScreen.ENTRY, registered under the INCOMPLETE_DATA_SCREEN
 * name.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * The only screen here that pairs BackstackOption.CLEAR with an explicit menuVisible = false.
 */
internal object INCOMPLETE_DATA_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpIncompletePermissionsScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR,
    ),
    menuVisible = false,
)
