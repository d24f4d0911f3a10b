/*
 * Registers BpPaymentMethodsScreen.ENTRY as a singleton BpScreen navigation target with the WITH
 * back-stack option and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.BpPaymentMethodsScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_METHODS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentMethodsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
