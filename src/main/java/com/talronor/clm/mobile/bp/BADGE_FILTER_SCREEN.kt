/*
 * Declares the badge filter screen as a BpScreen that navigates to its ENTRY point with backstack
 * option WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.presentation.filter.BpBadgesFilterScreen
import com.talronor.clm.mobileapp.core.Architecture

object BADGE_FILTER_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBadgesFilterScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
