/*
 * Kodein provider that turns the ImageRepositoryContract interface into a working HTTP client,
 * using the Retrofit instance bound in the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

object ImageRepositoryFactory : (NoArgBindingKodein) -> ImageRepositoryContract {
    override fun invoke(bindingKodein: NoArgBindingKodein): ImageRepositoryContract {
        // Retrofit.create returns a dynamic proxy, so ImageRepositoryContract must be an
        // interface.
        return bindingKodein.kodein.instance<Retrofit>().create(ImageRepositoryContract::class.java)
    }
}
