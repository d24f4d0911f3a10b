/*
 * Routes to the failed payment status view, BpFailedTransactionStatusScreen.ENTRY, with
 * BackstackOption.WITH. Its settings match FINISHED_TRANSACTION_STATUS_SCREEN except for the
 * target entry.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.failed.BpFailedTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAILED_TRANSACTION_STATUS_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpFailedTransactionStatusScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
