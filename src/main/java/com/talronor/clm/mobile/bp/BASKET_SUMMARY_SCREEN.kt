/*
 * Declares the basket summary screen as a BpScreen that navigates to its ENTRY point with the WITH
 * backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketSummaryScreen
import com.talronor.clm.mobileapp.core.Architecture

object BASKET_SUMMARY_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBasketSummaryScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
