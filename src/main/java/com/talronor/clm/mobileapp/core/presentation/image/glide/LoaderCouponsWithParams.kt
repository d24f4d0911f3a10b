/*
 * Builds a sized visual URL for a coupon model, adds an optional type query parameter, and
 * attaches the current token and program code as headers like the other visual loaders. The first
 * non-null of couponTypeCode and couponNumber decides the type value.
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

class LoaderCouponsWithParams(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    val tokenRepository: Architecture.TokenRepository,
    val url: String,
    val programCode: String?
) : BaseGlideUrlLoader<VisualUrlCouponWithParams>(urlLoader) {

    override fun getUrl(model: VisualUrlCouponWithParams, width: Int, height: Int, options: Options): String {
        // Each branch logs the same string it builds and stores here.
        var URL: String

        // couponTypeCode wins when both are set: id 7, width 100, height 50, type code A and
        // number B on "U/" give "U/7/visual?maxWidth=100&maxHeight=50&type=A".
        if (model.couponTypeCode != null) {
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponTypeCode}")
            URL = "$url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponTypeCode}"
        } else if (model.couponNumber != null) {
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponNumber}")
            URL = "$url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponNumber}"
        } else {
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}")
            URL = "$url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}"
        }

        return URL
    }

    override fun getHeaders(model: VisualUrlCouponWithParams, width: Int, height: Int, options: Options): Headers {
        // Blocks until the token source emits; only a placeholder is logged.
        val token = tokenRepository.getTokenOrGuest().blockingGet().token
        ClmLogger.log("COUPON HEADER: [hidden]")

        val headers = LazyHeaders.Builder()
        // Empty tokens, and null or empty program codes, add no header.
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

    override fun handles(model: VisualUrlCouponWithParams): Boolean = true
}
