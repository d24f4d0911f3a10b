/*
 * Singleton target for BpWalkthroughScreen.ENTRY, passing BackstackOption.CLEAR and
 * TransistionOption.DEFAULT positionally after the entry.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughScreen
import com.talronor.clm.mobileapp.core.Architecture

object WALKTHROUGHT : BpScreen(navigationScreen = Architecture.Navigator.NavigationScreen(BpWalkthroughScreen.ENTRY,
    Architecture.Navigator.BackstackOption.CLEAR, Architecture.Navigator.TransistionOption.DEFAULT))
