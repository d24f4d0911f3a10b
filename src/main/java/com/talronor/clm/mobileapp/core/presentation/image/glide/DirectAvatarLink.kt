/*
 * Glide loader that turns an AvatarLink into a request on the configured base url. getUrl supplies
 * the address and getHeaders supplies the token and program code, and BaseGlideUrlLoader combines
 * them into a GlideUrl for the wrapped urlLoader to stream.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.talronor.clm.mobileapp.core.Architecture
import java.io.InputStream

class DirectAvatarLink(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : BaseGlideUrlLoader<AvatarLink>(urlLoader) {

    /**
     * The link is appended with no separator, so url must already end where link begins; url "A/"
     * with link "b" gives "A/b".
     */
    override fun getUrl(model: AvatarLink, width: Int, height: Int, options: Options?): String =
        url + model.link

    override fun getHeaders(model: AvatarLink?, width: Int, height: Int, options: Options?): Headers {
        // blockingGet waits on the calling thread until the repository emits, and an error from it
        // is rethrown out of getHeaders.
        val token = tokenRepository.getTokenOrGuest().blockingGet().token
        val headers = LazyHeaders.Builder()

        val tokenHeader = "Authorization"
        // The token is sent as-is with no scheme prefix, and an empty token sends no Authorization
        // header at all.
        if (token.isNotEmpty())
            headers.addHeader(tokenHeader, LazyHeaderFactory { token })

        val progCcodeHeader = "X-CLM-Program-Code"
        // Both null and empty programCode skip this header.
        if (!programCode.isNullOrEmpty())
            headers.addHeader(progCcodeHeader, LazyHeaderFactory { programCode })

        return headers.build()
    }

    /**
     * Accepting every AvatarLink means this loader never passes a model of that type on to another
     * loader.
     */
    override fun handles(model: AvatarLink): Boolean = true
}
