/*
 * Supplies the transaction synchronization interval by returning the time value given to the
 * constructor.
 */
package com.talronor.clm.mobile.bp.transactions.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpTransactionSynchronizationIntervalConfig(
    val time: Long
): BpSynchronizationInterval.BpTransactionSynchronizationInterval {

    override val interval: Long
        get() = time
}
