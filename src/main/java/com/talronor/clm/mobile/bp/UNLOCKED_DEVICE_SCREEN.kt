/*
 * Singleton target wrapping BpUnlockedDeviceScreen.ENTRY with BackstackOption.WITHOUT in the
 * NavigationScreen handed to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.lock_screen.presentation.BpUnlockedDeviceScreen
import com.talronor.clm.mobileapp.core.Architecture

object UNLOCKED_DEVICE_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpUnlockedDeviceScreen.ENTRY, Architecture.Navigator.BackstackOption.WITHOUT))
