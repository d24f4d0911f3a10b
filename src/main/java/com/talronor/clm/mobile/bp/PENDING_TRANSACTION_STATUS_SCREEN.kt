/*
 * Binds BpPendingTransactionStatusScreen.ENTRY to a BpScreen using the WITHOUT back-stack option,
 * without passing a transition option, and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending.BpPendingTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture

object PENDING_TRANSACTION_STATUS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPendingTransactionStatusScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
