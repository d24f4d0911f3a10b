/*
 * Wraps the TransactionSynchronizationInterval type in a Kodein TypeReference so bindings and
 * lookups can use that exact type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

internal class TransactionSynchronizationIntervalTypeReference : TypeReference<TransactionContract.TransactionSynchronizationInterval>()
