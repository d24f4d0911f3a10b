/*
 * Declares the basket checkout screen as a BpScreen that navigates to its ENTRY point with the
 * WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketCheckoutScreen
import com.talronor.clm.mobileapp.core.Architecture

object BASKET_CHECKOUT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBasketCheckoutScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
