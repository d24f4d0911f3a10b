/*
 * Declares BpPaymentDetailsScreen.ENTRY as a BpScreen navigation target using the WITH back-stack
 * option and default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.details.BpPaymentDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
