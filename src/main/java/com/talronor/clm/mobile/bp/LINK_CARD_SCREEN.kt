/*
 * Card linking destination, BpLinkCardScreen.ENTRY, pushed with BackstackOption.WITH, whereas
 * LINK_CARD_CONFIRMATION_SCREEN uses WITHOUT instead.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.presentation.link.BpLinkCardScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object LINK_CARD_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLinkCardScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
