/*
 * Exposes BpPaymentTransactionDetailsScreen.ENTRY as a singleton BpScreen navigation target using
 * the WITH back-stack option and default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.details.payment.BpPaymentTransactionDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_TRANSACTION_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentTransactionDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
