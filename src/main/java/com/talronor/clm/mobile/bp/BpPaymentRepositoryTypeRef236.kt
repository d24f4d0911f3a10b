/*
 * Type token for the contract-level payment repository, injected into the payment use case.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentRepositoryTypeRef236: TypeReference<BpPaymentContract.BpPaymentRepository>()
