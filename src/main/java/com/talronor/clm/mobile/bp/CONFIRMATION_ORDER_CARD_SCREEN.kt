/*
 * Order confirmation screen, always opened on forward navigation from ORDER_CARD_SCREEN, using
 * BackstackOption.WITHOUT and the default transition.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.presentation.order.BpConfirmationOrderCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object CONFIRMATION_ORDER_CARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpConfirmationOrderCardScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITHOUT,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
