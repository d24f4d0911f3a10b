/*
 * Pending-check screen opened by PaymentVirtualPotRoute using BackstackOption.WITHOUT; its forward
 * steps go through navigateAfterPayment.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.checking.BpCheckPendingTransactionScreen
import com.talronor.clm.mobileapp.core.Architecture

object CHECK_PENDING_TRANSACTION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCheckPendingTransactionScreen.ENTRY, Architecture.Navigator.BackstackOption.WITHOUT)
)
