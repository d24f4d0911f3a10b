/*
 * Declares a singleton navigation target that pairs BpSelectPaymentMethodsScreen.ENTRY with
 * BackstackOption.WITH inside the NavigationScreen handed to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select.BpSelectPaymentMethodsScreen
import com.talronor.clm.mobileapp.core.Architecture

object SELECT_PAYMENT_METHODS_SCREEN : BpScreen(navigationScreen = Architecture.Navigator.NavigationScreen(BpSelectPaymentMethodsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
