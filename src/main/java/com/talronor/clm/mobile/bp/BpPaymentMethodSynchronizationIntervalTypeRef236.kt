/*
 * Type token for the payment method synchronization interval nested in BpSynchronizationInterval,
 * resolved by the payment use case binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentMethodSynchronizationIntervalTypeRef236: TypeReference<BpSynchronizationInterval.BpPaymentMethodSynchronizationInterval>()
