/*
 * Singleton navigation target pairing BpVirtualPotScreen.ENTRY with BackstackOption.WITH in the
 * NavigationScreen given to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotScreen
import com.talronor.clm.mobileapp.core.Architecture

object VIRTUAL_POT_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpVirtualPotScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
