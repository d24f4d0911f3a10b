/*
 * Kodein provider that turns the bound Retrofit instance into an implementation of the
 * TokenRestRepository interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

object TokenRestRepositoryProvider : Function1<NoArgBindingKodein, TokenRestRepository> {
    override fun invoke(binding: NoArgBindingKodein): TokenRestRepository {
        // Retrofit's create builds a proxy whose methods perform the HTTP calls declared by the
        // interface's annotations.
        return binding.instance<Retrofit>().create(TokenRestRepository::class.java)
    }
}
