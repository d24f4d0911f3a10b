/*
 * Checking-status screen using BackstackOption.WITHOUT; a back press from it trims the stack
 * through backToFirstScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.BpCheckingTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture

object CHECKING_TRANSACTION_STATUS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCheckingTransactionStatusScreen.ENTRY, Architecture.Navigator.BackstackOption.WITHOUT)
)
