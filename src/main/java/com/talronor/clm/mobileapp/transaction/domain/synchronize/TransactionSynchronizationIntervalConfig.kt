/*
 * Supplies the transaction synchronization interval as a fixed value given at construction.
 */
package com.talronor.clm.mobileapp.transaction.domain.synchronize

import com.talronor.clm.mobileapp.transaction.TransactionContract

class TransactionSynchronizationIntervalConfig(val time: Long) : TransactionContract.TransactionSynchronizationInterval {
    override val interval: Long
        get() = time
}
