/*
 * Glide factory for VisualUrl models. Each build takes the multi-factory's GlideUrl-to-InputStream
 * loader and wraps it in a Loader2, passing the token repository, couponUrl and programCode
 * through unchanged.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import java.io.InputStream

class Factory2(
    val tokenRepository: Architecture.TokenRepository,
    val couponUrl: String,
    val programCode: String?
) :
    ModelLoaderFactory<VisualUrl, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<VisualUrl, InputStream> {
        val modelLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return Loader2(modelLoader, tokenRepository, couponUrl, programCode)
    }

    /**
     * Holds no resources, so teardown has nothing to do.
     */
    override fun teardown() {
    }

}
