/*
 * Singleton target for BpWebComponentScreen.ENTRY, the only target here that passes
 * TransistionOption.DIALOG, alongside BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentScreen
import com.talronor.clm.mobileapp.core.Architecture

object WEB_COMPONENT_SCREEN : BpScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(BpWebComponentScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITH, Architecture.Navigator.TransistionOption.DIALOG)
)
