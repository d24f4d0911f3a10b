/*
 * Declares the badge details screen as a BpScreen that navigates to its ENTRY point with the WITH
 * backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.presentation.details.BpBadgesDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object BADGE_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBadgesDetailsScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
