/*
 * Wraps a Long time so it can serve as the payment method synchronization interval.
 */
package com.talronor.clm.mobile.bp.payment.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpPaymentMethodSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpPaymentMethodSynchronizationInterval {
    override val interval: Long = time
}
