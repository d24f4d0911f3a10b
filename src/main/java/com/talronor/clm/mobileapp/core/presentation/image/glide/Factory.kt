/*
 * Glide factory for plain String models. build wraps the multi-factory's GlideUrl loader in a
 * Loader using tokenRepo, url and programCode. tokenRepo starts as the constructor's repository,
 * and after teardown any later build uses the injector's instance.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.io.InputStream

class Factory(
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val context: Context,
    val programCode: String?
) : ModelLoaderFactory<String, InputStream> {

    /**
     * Mutable copy read by build; the constructor property tokenRepository itself is never
     * updated.
     */
    private var tokenRepo = tokenRepository

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        val modelLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return Loader(modelLoader, tokenRepo, url, programCode)
    }

    // Re-resolves the token repository from the injector for the next build
    override fun teardown() {
        tokenRepo = context.injector().instance()
    }

}
