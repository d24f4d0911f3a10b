/*
 * Returns an OkHttp builder rather than a built client, so callers can add settings before calling
 * build(); the builder already carries the Kodein-bound header interceptor and a logger.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object OkHttpClientBuilderProvider : (NoArgBindingKodein) -> OkHttpClient.Builder {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): OkHttpClient.Builder {
        val loggingInterceptor = HttpLoggingInterceptor(JsonLogger())
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Application interceptors run in the order they are added, so the logger sees requests
        // after the header interceptor has changed them.
        return OkHttpClient.Builder()
            .addInterceptor(
                noArgBindingKodein.instance<Architecture.HeaderInterceptor>()
            )
            .addInterceptor(loggingInterceptor)
    }
}
