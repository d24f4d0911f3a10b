/*
 * Wraps BpPaymentScreen.ENTRY in a BpScreen that uses the CLEAR back-stack option and sets
 * menuVisible to true.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.BpPaymentScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
