/*
 * Sets Glide's log level to verbose and maps six model types to loader factories that produce an
 * InputStream. All the factories share one token repository and one program code. The three visual
 * model types get the coupon base URL; String, DirectLink and AvatarLink get the REST base URL.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.io.InputStream

class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Applied while Glide is being built, so it changes the logging of Glide itself.
        builder.setLogLevel(android.util.Log.VERBOSE)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // Every dependency comes from the injector on the Context, so each must be bound before
        // Glide first initializes.
        val tokenRepository: Architecture.TokenRepository = context.injector().instance()
        val url = context.injector().instance<RestConfiguration>().url
        val couponUrl = context.injector().instance<CouponConfiguration>().url
        // Stays null, so every factory below receives no program code.
        val programCode: String? = null

        // append adds each loader after any already registered for the same model and data types.
        registry.append(VisualUrl::class.java, InputStream::class.java, Factory2(tokenRepository, couponUrl, programCode))
                .append(String::class.java, InputStream::class.java, Factory(tokenRepository, url, context, programCode))
                .append(DirectLink::class.java, InputStream::class.java, DirectLinkFactory(tokenRepository, url, programCode))
                .append(VisualUrlWithParams::class.java, InputStream::class.java, Factory2WithParams(tokenRepository, couponUrl, programCode))
                .append(AvatarLink::class.java, InputStream::class.java, AvatarLinkFactory(tokenRepository, url, programCode))
                .append(VisualUrlCouponWithParams::class.java, InputStream::class.java, FactoryCouponsWithParams(tokenRepository, couponUrl, programCode))
    }
}
