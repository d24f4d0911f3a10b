/*
 * Despite its object name, this BpScreen targets BpPaymentCreditCardScreen.ENTRY, navigated with
 * the WITH back-stack option and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit.BpPaymentCreditCardScreen
import com.talronor.clm.mobileapp.core.Architecture

object PAYMENT_WEB_VIEW_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPaymentCreditCardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
