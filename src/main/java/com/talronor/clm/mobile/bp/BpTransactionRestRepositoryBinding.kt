/*
 * Gets the shared Retrofit instance from Kodein and asks it to implement the
 * BpTransactionRestRepository interface through create.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal val bpTransactionRestRepositoryBinding: NoArgBindingKodein.() -> BpTransactionRestRepository = {
    instance<Retrofit>()
        .create(BpTransactionRestRepository::class.java)
}
