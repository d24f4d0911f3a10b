/*
 * Supplies the coupon wrapper synchronization interval by returning the time value it was
 * constructed with.
 */
package com.talronor.clm.mobile.bp.coupon.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpCouponWrapperSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpCouponWrapperSynchronizationInterval {
    override val interval: Long get() = time
}
