/*
 * Create-payment screen using BackstackOption.WITH, opened from the basket with confirmationArgs
 * and handled by navigateFromBasket.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.createpayment.BpCreatePaymentScreen
import com.talronor.clm.mobileapp.core.Architecture

object CREATE_PAYMENT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCreatePaymentScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
