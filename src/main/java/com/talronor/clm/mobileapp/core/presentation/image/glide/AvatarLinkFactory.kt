/*
 * Gives Glide a loader for AvatarLink models that yields InputStreams, passing along the token
 * repository, base url and optional programCode that the factory was built with.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture

import java.io.InputStream

class AvatarLinkFactory(val tokenRepository: Architecture.TokenRepository,
                        val url: String,
                        val programCode: String?): ModelLoaderFactory<AvatarLink, InputStream> {

    /**
     * No resources are held, so teardown has nothing to release.
     */
    override fun teardown() {}

    /**
     * Each call builds a new DirectAvatarLink, handing it Glide's GlideUrl-to-InputStream loader
     * obtained from multiFactory along with this factory's three values.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AvatarLink, InputStream> = DirectAvatarLink(
        multiFactory.build(GlideUrl::class.java, InputStream::class.java),
        tokenRepository, url, programCode)

}
