/*
 * Kodein type key for the BpWeb3dsViewModel contract declared in BpPaymentContract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpWeb3dsViewModelType : TypeReference<BpPaymentContract.BpWeb3dsViewModel>()
