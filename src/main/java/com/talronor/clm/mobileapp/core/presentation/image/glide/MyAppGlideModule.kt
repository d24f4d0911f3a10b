/*
 * Registers a Glide setup that loads Image models into ByteBuffer data. It does this through a
 * factory built from the image repository contract and the token repository, both taken from the
 * Context's injector.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.data.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.nio.ByteBuffer

class MyAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // Both dependencies must be bound in the injector before Glide first initializes.
        val contract: ImageRepositoryContract = context.injector().instance<ImageRepositoryContract>()
        val tokenRepository : Architecture.TokenRepository = context.injector().instance()

        // Appended after any loader already registered for Image to ByteBuffer.
        registry.append(Image::class.java, ByteBuffer::class.java, ClmImageLoaderFactory(contract, tokenRepository))
    }
}
