/*
 * Supplies a fixed partner synchronization interval. The interval getter returns the time given at
 * construction, unchanged.
 */
package com.talronor.clm.mobile.bp.partner.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

internal class BpPartnerSynchronizationIntervalConfig(
    val time: Long
): BpSynchronizationInterval.BpPartnerSynchronizationInterval {
    override val interval: Long get() = time
}
