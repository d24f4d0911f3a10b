/*
 * Card screen using BackstackOption.WITH and the default transition; menuVisible keeps its false
 * default, so toggleMenu hides the menu.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.presentation.card.BpCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object CARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpCardScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITH,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
