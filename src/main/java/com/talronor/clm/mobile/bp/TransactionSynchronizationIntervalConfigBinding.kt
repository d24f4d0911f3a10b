/*
 * Supplies the transaction synchronization interval object to Kodein. It is built from a fixed
 * Long literal that is far smaller than the configuration synchronization interval's value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.domain.synchronize.BpTransactionSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TransactionSynchronizationIntervalConfigBinding : (NoArgBindingKodein) -> BpTransactionSynchronizationIntervalConfig {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BpTransactionSynchronizationIntervalConfig {
        return BpTransactionSynchronizationIntervalConfig(120000L)
    }
}
