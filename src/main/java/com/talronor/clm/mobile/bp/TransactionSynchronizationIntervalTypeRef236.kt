/*
 * Type token for the transaction synchronization interval, which the payment use case binding
 * resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

internal class TransactionSynchronizationIntervalTypeRef236: TypeReference<TransactionContract.TransactionSynchronizationInterval>()
