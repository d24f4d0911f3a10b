/*
 * Captures BpPaymentContract.BpPaymentMethodsViewModel as a runtime generic type token for Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentMethodsPresenterFactoryViewModelRef: TypeReference<BpPaymentContract.BpPaymentMethodsViewModel>()
