/*
 * Supplies the balance REST interface by asking the Retrofit instance bound in Kodein to generate
 * an implementation of it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.balance.data.BpBalanceRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object BpBalanceRestRepositoryProvider :
    ProviderWithNoArgs<BpBalanceRestRepository> {
    override fun invoke(kodein: NoArgBindingKodein): BpBalanceRestRepository {
        with(kodein) {
            val retrofit: Retrofit = instance()
            // Retrofit builds each call from the interface's annotations, using this Retrofit's
            // base URL and converters.
            return retrofit.create(BpBalanceRestRepository::class.java)
        }
    }
}
