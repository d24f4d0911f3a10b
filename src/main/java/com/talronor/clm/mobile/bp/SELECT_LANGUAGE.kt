/*
 * Binds BpSelectLanguageScreen.ENTRY to a singleton BpScreen using the CLEAR back-stack option,
 * with menuVisible left at BpScreen's default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageScreen
import com.talronor.clm.mobileapp.core.Architecture

object SELECT_LANGUAGE : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpSelectLanguageScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
