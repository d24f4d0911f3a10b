/*
 * Card-link confirmation destination for BpLinkCardConfirmationScreen.ENTRY.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.presentation.link.confirmation.BpLinkCardConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * The only screen here that uses BackstackOption.WITHOUT rather than WITH or CLEAR. It also passes
 * TransistionOption.DEFAULT explicitly.
 */
internal object LINK_CARD_CONFIRMATION_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLinkCardConfirmationScreen.ENTRY,
        backstackOption = BackstackOption.WITHOUT,
        transistionOption = TransistionOption.DEFAULT
    )
)
