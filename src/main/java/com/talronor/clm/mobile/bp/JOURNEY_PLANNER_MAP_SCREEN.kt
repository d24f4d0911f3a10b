/*
 * Journey planner map destination, BpJourneyMapScreen.ENTRY, reached with BackstackOption.WITH. It
 * shares the location.presentation.planner package with JOURNEY_PLANNER_SCREEN's target.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyMapScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object JOURNEY_PLANNER_MAP_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpJourneyMapScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
