/*
 * Declares the aborted-transaction status screen as a BpScreen that navigates to its ENTRY point
 * with the WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted.BpAbortedTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture

object ABORTED_TRANSACTION_STATUS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpAbortedTransactionStatusScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
