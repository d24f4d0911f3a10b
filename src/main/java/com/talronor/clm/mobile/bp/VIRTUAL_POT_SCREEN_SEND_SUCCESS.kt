/*
 * Singleton target for BpVirtualPotSendSuccessScreen.ENTRY; like its error counterpart it passes
 * BackstackOption.WITH and nothing else.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.send.BpVirtualPotSendSuccessScreen
import com.talronor.clm.mobileapp.core.Architecture

object VIRTUAL_POT_SCREEN_SEND_SUCCESS : BpScreen(Architecture.Navigator.NavigationScreen(BpVirtualPotSendSuccessScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
