/*
 * Routes to the finished payment status view, BpFinishedTransactionStatusScreen.ENTRY, with
 * BackstackOption.WITH. It sets no menuVisible or transition option, mirroring
 * FAILED_TRANSACTION_STATUS_SCREEN.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished.BpFinishedTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FINISHED_TRANSACTION_STATUS_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpFinishedTransactionStatusScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
