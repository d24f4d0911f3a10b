/*
 * Binds BpUnSupportedSelectLanguageScreen.ENTRY to a BpScreen with the CLEAR back-stack option,
 * matching SELECT_LANGUAGE's settings but a different entry point.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.select_language.BpUnSupportedSelectLanguageScreen
import com.talronor.clm.mobileapp.core.Architecture

object SELECT_LANGUAGE_UNSUPPORTED : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpUnSupportedSelectLanguageScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
