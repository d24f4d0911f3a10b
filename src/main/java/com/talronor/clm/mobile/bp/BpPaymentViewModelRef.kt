/*
 * Type token for the payment view model contract type in Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentViewModelRef : TypeReference<BpPaymentContract.BpPaymentViewModel>()
