/*
 * Singleton target wrapping BpTutorialScreen.ENTRY with BackstackOption.WITH, leaving every other
 * BpScreen argument at its default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.tutorial.BpTutorialScreen
import com.talronor.clm.mobileapp.core.Architecture

object TUTORIALS : BpScreen(Architecture.Navigator.NavigationScreen(BpTutorialScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
