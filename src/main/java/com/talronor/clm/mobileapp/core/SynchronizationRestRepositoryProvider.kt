/*
 * Obtains a Retrofit-generated implementation of the SynchronizationRestRepository interface from
 * the container's Retrofit instance.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object SynchronizationRestRepositoryProvider : (NoArgBindingKodein) -> SynchronizationRestRepository {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein) : SynchronizationRestRepository {
        // create() needs the interface's class object; if no Retrofit binding exists, the Kodein
        // lookup fails.
        return noArgBindingKodein.instance<Retrofit>()
            .create<SynchronizationRestRepository>(SynchronizationRestRepository::class.java)
    }
}
