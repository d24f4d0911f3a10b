/*
 * Lets Glide create ClmImageLoader instances for Image models, giving each one the same image
 * repository and token repository that this factory holds.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.data.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract

import java.nio.ByteBuffer

class ClmImageLoaderFactory(
    private val clmApi: ImageRepositoryContract,
    private val tokenRepository: Architecture.TokenRepository
) : ModelLoaderFactory<Image, ByteBuffer> {

    /**
     * multiFactory is unused because this loader does not delegate to another Glide loader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Image, ByteBuffer> {
        return ClmImageLoader(clmApi, tokenRepository)
    }

    override fun teardown() {}
}
