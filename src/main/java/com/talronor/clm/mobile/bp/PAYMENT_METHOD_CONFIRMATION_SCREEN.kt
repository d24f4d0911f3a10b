/*
 * Binds BpPaymentMethodConfirmationScreen.ENTRY to a singleton BpScreen navigated with the WITH
 * back-stack option, leaving menuVisible at BpScreen's default value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation.BpPaymentMethodConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_METHOD_CONFIRMATION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentMethodConfirmationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
