/*
 * Declares the debit-card entry screen as a BpScreen that navigates to its ENTRY point with the
 * WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit.BpPaymentDebitCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object ADD_DEBIT_CARD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpPaymentDebitCardScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
