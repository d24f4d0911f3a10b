/*
 * Screen with BackstackOption.CLEAR that nextScreen opens for a rooted device or a debugger
 * attached to a non-debug build.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDeviceScreen
import com.talronor.clm.mobileapp.core.Architecture

object DEVICE_ROOTED_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpRootedDeviceScreen.ENTRY,
        Architecture.Navigator.BackstackOption.CLEAR
    )
)
