/*
 * Registers the social feature's Kodein bindings, mapping each contract interface to its
 * implementation. Constructor arguments are resolved by type from the container, and
 * allowSilentOverride = false makes any rebinding of these types fail unless it is declared as an
 * override.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.social.data.SocialRepository
import com.talronor.clm.mobileapp.social.domain.SocialUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

/**
 * @see SocialContract
 */
val socialDependency = Kodein.Module(allowSilentOverride = false) {

    // A provider builds a new use case on every retrieval, resolving all seven arguments by type.
    bind<SocialContract.SocialUseCase>() with provider {
        SocialUseCase(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    bind<SocialContract.SocialRepository>() with provider {
        SocialRepository(
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    // Singleton, so every injection shares one manager instance.
    bind<SocialContract.SocialDelegatesManager>() with singleton {
        SocialDelegatesManager()
    }

    bind<SocialRemoteRepository>() with provider {
        // Needs a Retrofit binding elsewhere; Retrofit generates the interface implementation on
        // each request.
        instance<Retrofit>().create(SocialRemoteRepository::class.java)
    }
}
