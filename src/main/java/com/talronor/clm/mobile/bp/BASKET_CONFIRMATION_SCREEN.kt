/*
 * Declares the basket confirmation screen as a BpScreen that navigates to its ENTRY point with the
 * WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture

object BASKET_CONFIRMATION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBasketConfirmationScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
