/*
 * Fetches the image at the visual path for a VisualUrl id under the base URL. The current token
 * and, when set, the program code are sent as headers.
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
import com.talronor.clm.mobileapp.core.util.ClmLogger
import java.io.InputStream

class Loader2(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : BaseGlideUrlLoader<VisualUrl>(urlLoader) {

    override fun getUrl(model: VisualUrl, width: Int, height: Int, options: Options): String {
        ClmLogger.log("COUPON URL: $url${model.id}/visual")
        // url "U/" with id 42 gives "U/42/visual"; Glide's requested width and height are ignored.
        return "$url${model.id}/visual"
    }

    override fun getHeaders(model: VisualUrl, width: Int, height: Int, options: Options): Headers {
        // Blocks until the token source emits, on whatever thread Glide builds the load on.
        val token = tokenRepository.getTokenOrGuest().blockingGet().token
        // Only a placeholder is logged, never the token itself.
        ClmLogger.log("COUPON HEADER: [hidden]")

        val headers = LazyHeaders.Builder()
        // An empty token adds no Authorization header.
        if (token.isNotEmpty()) {
            headers.addHeader("Authorization", object : LazyHeaderFactory{
                override fun buildHeader(): String = token
            })
        }

        if (!programCode.isNullOrEmpty()) {
            headers.addHeader("X-CLM-Program-Code", object : LazyHeaderFactory{
                override fun buildHeader(): String = programCode
            })
        }

        return headers.build()
    }

    /**
     * Accepts every VisualUrl without checking its id.
     */
    override fun handles(model: VisualUrl): Boolean = true
}
