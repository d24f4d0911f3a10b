/*
 * Journey planner destination, BpJourneyPlannerScreen.ENTRY, pushed with BackstackOption.WITH.
 * Menu visibility and the transition option are left to the BpScreen and NavigationScreen
 * defaults.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object JOURNEY_PLANNER_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpJourneyPlannerScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
