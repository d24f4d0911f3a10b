/*
 * Declares the add-card-details screen as a BpScreen with the WITH backstack option, also passing
 * false as a second argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.presentation.add_card.BpAddCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object ADD_CARD_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpAddCardDetailsScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH),
    false
)
