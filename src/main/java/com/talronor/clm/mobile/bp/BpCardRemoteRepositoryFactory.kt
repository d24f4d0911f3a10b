/*
 * Builds the remote card repository for the Kodein container by asking the bound Retrofit instance
 * to generate an implementation of that service type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.data.BpCardRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object BpCardRemoteRepositoryFactory : (NoArgBindingKodein) -> BpCardRemoteRepository {

    override fun invoke(kodein: NoArgBindingKodein): BpCardRemoteRepository = kodein.instance<Retrofit>().create(
        BpCardRemoteRepository::class.java
    )
}
