/*
 * Exposes BpRestLocationRepository as one shared Retrofit-generated implementation, created when
 * first requested.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.data.BpRestLocationRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

internal val restLocationRepositoryBinding = Kodein.Module {
    // Resolves the untagged Retrofit, unlike the use case binding's "retrofit2" instance.
    bind<BpRestLocationRepository>() with singleton { instance<Retrofit>().create(BpRestLocationRepository::class.java) }
}
