/*
 * Exposes BpPaymentCardDetailsScreen.ENTRY as a singleton BpScreen, navigated with the WITH
 * back-stack option and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details.BpPaymentCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_CARD_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentCardDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
