/*
 * Turns a String file name into an authenticated image request. getUrl places the name under the
 * files path of the base URL, and getHeaders adds the current token and, when set, the program
 * code.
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

class Loader(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : BaseGlideUrlLoader<String>(urlLoader) {

    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        // Plain concatenation adds no separator: url "X/" with model "a.png" gives
        // "X/b2c/files/a.png".
        return url + "b2c/files/" + model
    }

    override fun getHeaders(model: String, width: Int, height: Int, options: Options): Headers {
        // blockingGet waits for the token source on whatever thread Glide builds this load on.
        val token = tokenRepository.getTokenOrGuest().blockingGet().token

        val headers = LazyHeaders.Builder()
        // An empty token sends no Authorization header, and no prefix is added to the token.
        if (token.isNotEmpty()) {
            headers.addHeader("Authorization", object : LazyHeaderFactory{
                override fun buildHeader(): String = token})
        }

        if (!programCode.isNullOrEmpty()) {
            headers.addHeader("X-CLM-Program-Code", object : LazyHeaderFactory{
                override fun buildHeader(): String = programCode})
        }

        return headers.build()
    }

    override fun handles(model: String): Boolean = true
}
