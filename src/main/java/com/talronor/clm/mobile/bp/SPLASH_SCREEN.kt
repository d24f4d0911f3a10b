/*
 * Singleton target wrapping BpSplashScreen.ENTRY with BackstackOption.CLEAR, handing the
 * NavigationScreen to BpScreen positionally.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.splash.BpSplashScreen
import com.talronor.clm.mobileapp.core.Architecture

object SPLASH_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpSplashScreen.ENTRY, Architecture.Navigator.BackstackOption.CLEAR))
