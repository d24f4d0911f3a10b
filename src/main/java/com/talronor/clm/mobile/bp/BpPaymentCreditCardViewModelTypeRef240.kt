/*
 * Type token for the contract-level credit-card view model type, used for Kodein lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentCreditCardViewModelTypeRef240: TypeReference<BpPaymentContract.BpPaymentCreditCardViewModel>()
