/*
 * Singleton target for BpTransactionRedemptionScreen.ENTRY with BackstackOption.WITH, one of three
 * transaction details targets alongside the sale and standard ones.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.details.redemption.BpTransactionRedemptionScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_DETAILS_REDEMPTION_SCREEN : BpScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(BpTransactionRedemptionScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
