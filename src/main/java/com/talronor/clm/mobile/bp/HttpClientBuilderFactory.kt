/*
 * Creates an OkHttpClient.Builder with interceptors and timeouts already set, leaving callers to
 * build the client. Both the build configuration and the header interceptor come from Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.QEightJsonLogger
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object HttpClientBuilderFactory : (NoArgBindingKodein) -> OkHttpClient.Builder {
    override fun invoke(bind: NoArgBindingKodein): OkHttpClient.Builder {
        val interceptor = HttpLoggingInterceptor(QEightJsonLogger())
        val buildConfig: BpBuildConfig = bind.instance()
        // Full request and response bodies are logged for the "internal" flavor or any debug
        // build. For example, a non-debug build of any other flavor gets Level.NONE.
        interceptor.setLevel(if (buildConfig.flavor == "internal") HttpLoggingInterceptor.Level.BODY else if (buildConfig.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        val headerInterceptor: Architecture.HeaderInterceptor = bind.instance()

        // Interceptors run in the order they are added, so the logger sees each request after
        // headerInterceptor has handled it. Read and connect timeouts are 20 seconds each.
        return OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
    }
}
