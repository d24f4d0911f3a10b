/*
 * Declares the authorized-transaction status screen as a BpScreen, which navigates to its ENTRY
 * point with the WITHOUT backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized.BpAuthorizedTransactionStatusScreen
import com.talronor.clm.mobileapp.core.Architecture

object AUTHORIZED_TRANSACTION_STATUS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpAuthorizedTransactionStatusScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITHOUT)
)
