/*
 * Declares the badges list screen as a BpScreen that navigates to its ENTRY point with backstack
 * option WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.presentation.BpBadgesScreen
import com.talronor.clm.mobileapp.core.Architecture

object BADGES_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBadgesScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
