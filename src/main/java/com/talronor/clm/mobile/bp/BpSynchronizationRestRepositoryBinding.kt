/*
 * Binds the REST synchronization interface to an implementation that Retrofit generates once.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRestRepository
import com.github.salomonbrys.kodein.*
import retrofit2.Retrofit

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpSynchronizationRestRepository() =
        bind<BpSynchronizationRestRepository>() with singleton {
            // Needs a Retrofit instance bound in the container, and create returns a proxy that
            // implements the interface.
            instance<Retrofit>().create(BpSynchronizationRestRepository::class.java)
        }
