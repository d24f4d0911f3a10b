/*
 * Singleton target for BpUncompletedTransactionStatusScreen.ENTRY that passes
 * BackstackOption.WITHOUT, unlike the WITH used by most payment and transaction targets here.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted.BpUncompletedTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture

object UNCOMPLETED_TRANSACTION_STATUS_SCREEN : BpScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(BpUncompletedTransactionStatusScreen.ENTRY, Architecture.Navigator.BackstackOption.WITHOUT)
)
