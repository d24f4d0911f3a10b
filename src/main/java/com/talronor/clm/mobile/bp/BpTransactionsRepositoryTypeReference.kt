/*
 * Captures the full BpTransactionsRepository type in a TypeReference so Kodein can bind and look
 * it up by that exact type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransactionsRepositoryTypeReference :
    TypeReference<BpTransactionsContract.BpTransactionsRepository>()
