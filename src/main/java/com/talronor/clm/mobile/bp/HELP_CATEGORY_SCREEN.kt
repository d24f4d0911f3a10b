/*
 * Help category destination using BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpComponentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Targets BpHelpComponentScreen.ENTRY with the same entry and options as HELP_COMPONENT_SCREEN, so
 * both objects lead to the same navigation point.
 */
internal object HELP_CATEGORY_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpHelpComponentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
