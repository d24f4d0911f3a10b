/*
 * Type token for the contract-level payment identifier repository, which the use case binding
 * resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentIdentifierRepositoryTypeRef238: TypeReference<BpPaymentIdentifierContract.BpPaymentIdentifierRepository>()
