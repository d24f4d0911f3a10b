/*
 * Connects DirectLink models to Glide: each build asks the multi-factory for the
 * GlideUrl-to-InputStream loader and wraps it in a DirectLinkLoader that shares this factory's
 * token repository, base url and program code.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import java.io.InputStream

class DirectLinkFactory(
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : ModelLoaderFactory<DirectLink, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<DirectLink, InputStream> {
        val modelLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return DirectLinkLoader(modelLoader, tokenRepository, url, programCode)
    }

    /**
     * Nothing is cached here, so there is nothing to release.
     */
    override fun teardown() {
    }

}
