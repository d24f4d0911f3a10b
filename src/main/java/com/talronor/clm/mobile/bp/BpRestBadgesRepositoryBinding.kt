/*
 * Supplies the REST badges repository from the container's Retrofit instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.data.BpRestBadgesRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import retrofit2.Retrofit

/**
 * Retrofit's create builds a proxy implementing the interface from its annotated methods, and
 * returns a new proxy on each call.
 */
internal val BpRestBadgesRepositoryBinding: NoArgBindingKodein.() -> BpRestBadgesRepository = { instance<Retrofit>().create(BpRestBadgesRepository::class.java) }
