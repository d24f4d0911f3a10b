/*
 * Help component destination: BpHelpComponentScreen.ENTRY with BackstackOption.WITH. It is
 * configured identically to HELP_CATEGORY_SCREEN, and the two differ only as distinct objects.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpComponentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object HELP_COMPONENT_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpHelpComponentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
