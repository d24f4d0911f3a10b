/*
 * Singleton target for BpUnderConstructionScreen.ENTRY with BackstackOption.WITH; it also passes
 * menuVisible = true to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.under_construction.BpUnderConstructionScreen
import com.talronor.clm.mobileapp.core.Architecture

object UNDER_CONSTRUCTION : BpScreen(Architecture.Navigator.NavigationScreen(BpUnderConstructionScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH), menuVisible = true)
