/*
 * Sends the same token and program-code headers as the plain visual loader. The URL also asks the
 * server for a maximum width and height taken from the model.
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

class Loader2WithParams(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : BaseGlideUrlLoader<VisualUrlWithParams>(urlLoader) {

    override fun getUrl(model: VisualUrlWithParams, width: Int, height: Int, options: Options): String {
        ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}")
        // The size comes from the model, not from Glide's arguments: id 42, width 300 and height
        // 200 on "U/" give "U/42/visual?maxWidth=300&maxHeight=200".
        return "$url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}"
    }

    override fun getHeaders(model: VisualUrlWithParams, width: Int, height: Int, options: Options): Headers {
        // Blocks the calling thread until the token source emits.
        val token = tokenRepository.getTokenOrGuest().blockingGet().token
        // Logs a fixed placeholder rather than the token.
        ClmLogger.log("COUPON HEADER: [hidden]")

        val headers = LazyHeaders.Builder()
        // Authorization is sent only for a non-empty token, as the raw value.
        if (token.isNotEmpty()) {
            headers.addHeader("Authorization", object : LazyHeaderFactory{
                override fun buildHeader(): String = token
            })
        }

        // isNullOrEmpty skips the header for both null and empty program codes.
        if (!programCode.isNullOrEmpty()) {
            headers.addHeader("X-CLM-Program-Code", object : LazyHeaderFactory{
                override fun buildHeader(): String = programCode
            })
        }

        return headers.build()
    }

    override fun handles(model: VisualUrlWithParams): Boolean = true
}
