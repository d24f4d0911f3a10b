/*
 * Singleton navigation target pairing BpSelectPaymentMethodScreen.ENTRY, from the add package,
 * with BackstackOption.WITH; it is separate from the plural SELECT_PAYMENT_METHODS_SCREEN target.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.BpSelectPaymentMethodScreen
import com.talronor.clm.mobileapp.core.Architecture

object SELECT_PAYMENT_METHOD_SCREEN : BpScreen(navigationScreen = Architecture.Navigator.NavigationScreen(BpSelectPaymentMethodScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
