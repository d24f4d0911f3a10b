/*
 * Singleton target for BpVirtualPotSendErrorScreen.ENTRY with BackstackOption.WITH, mirroring the
 * success target that uses the same option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.send.BpVirtualPotSendErrorScreen
import com.talronor.clm.mobileapp.core.Architecture

object VIRTUAL_POT_SCREEN_SEND_ERROR : BpScreen(Architecture.Navigator.NavigationScreen(BpVirtualPotSendErrorScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
