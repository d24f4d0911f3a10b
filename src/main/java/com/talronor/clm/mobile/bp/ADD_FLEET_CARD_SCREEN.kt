/*
 * Declares the fleet-card entry screen as a BpScreen that navigates to its ENTRY point with the
 * WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet.BpAddFleetCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object ADD_FLEET_CARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpAddFleetCardScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
