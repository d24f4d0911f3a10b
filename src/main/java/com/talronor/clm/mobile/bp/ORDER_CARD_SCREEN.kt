/*
 * Wraps BpOrderCardScreen.ENTRY in a BpScreen that sets the WITHOUT back-stack option and also
 * passes TransistionOption.DEFAULT explicitly, unlike most sibling screens.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.presentation.order.BpOrderCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object ORDER_CARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpOrderCardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
