/*
 * Glide loader for DirectLink models that resolves relative links against url and decides which
 * headers to send. checkUrl splits links into absolute and relative, which drives both getUrl and
 * targetsBaseHost. getHeaders adds auth only for links aimed at the base origin, then appends the
 * model's own headers.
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
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException

class DirectLinkLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) :
    BaseGlideUrlLoader<DirectLink>(urlLoader) {

    /**
     * Absolute links are used unchanged, and anything else is appended to url, so link "img/1"
     * becomes url + "img/1".
     */
    override fun getUrl(model: DirectLink, width: Int, height: Int, options: Options?): String =
        if (checkUrl(model)) model.link else url + model.link

    /**
     * This is a prefix test on the raw string, and no parsing happens here.
     */
    private fun checkUrl(model: DirectLink) =
        model.link.startsWith("http") or model.link.startsWith("https")

    private fun targetsBaseHost(model: DirectLink): Boolean {
        // A relative link is resolved against url, so it counts as the base host.
        if (!checkUrl(model)) return true
        return try {
            val target = URI(model.link)
            val base = URI(url)
            target.host != null &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                effectivePort(target) == effectivePort(base)
        } catch (e: URISyntaxException) {
            // An unparsable link or base url gets no auth headers.
            false
        }
    }

    /**
     * Maps a missing port (-1) to the scheme's default so implied and explicit default ports
     * compare equal; other schemes without a port stay -1.
     */
    private fun effectivePort(uri: URI): Int =
        if (uri.port != -1) uri.port
        else if ("https".equals(uri.scheme, ignoreCase = true)) 443
        else if ("http".equals(uri.scheme, ignoreCase = true)) 80
        else -1

    override fun getHeaders(model: DirectLink?, width: Int, height: Int, options: Options?): Headers {
        val headers = LazyHeaders.Builder()
        if (model != null) {
            // Auth is added only when both conditions hold, so a link on a different origin, or a
            // model with another config, gets neither the token nor the program code.
            if (model.config == ImageRenderer.Config.WITH_AUTH_HEADERS && targetsBaseHost(model)) {
                val token = tokenRepository.getTokenOrGuest().blockingGet().token
                val tokenHeader = "Authorization"
                if (token.isNotEmpty())
                    headers.addHeader(tokenHeader, LazyHeaderFactory { token })

                val progCcodeHeader = "X-CLM-Program-Code"
                if (!programCode.isNullOrEmpty())
                    headers.addHeader(progCcodeHeader, LazyHeaderFactory { programCode })
            }

            // Model headers are added whether or not auth applied, after any auth headers.
            for ((key, value) in model.headers) {
                headers.addHeader(key, value)
            }
        }
        return headers.build()
    }


    override fun handles(model: DirectLink): Boolean = true
}
