/*
 * Builds a Retrofit instance where Moshi converts bodies, RxJava2 adapts calls, and an OkHttp
 * client with a logging interceptor sends requests. The base URL and the logging level are read
 * each time the binding runs, from a system property and from the BpBuildConfig bound in Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal object RetrofitBinding : (NoArgBindingKodein) -> Retrofit {

    override fun invoke(kodein: NoArgBindingKodein): Retrofit {
        val moshiBuilder = Moshi.Builder().apply {
            add(RealmListJsonAdapterFactory())
        }

        // The clm.maps.url system property, when set, replaces the default Maps API host.
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("clm.maps.url", "https://maps.googleapis.com"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build()))

        val clientBuilder = OkHttpClient.Builder()

        val interceptor = HttpLoggingInterceptor(JsonLogger())
        val buildConfig: BpBuildConfig = kodein.instance()

        // Whole request and response bodies are logged through JsonLogger only when debug is true;
        // otherwise logging is switched off.
        interceptor.level = if (buildConfig.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return builder
            .client(clientBuilder.addInterceptor(interceptor).build())
            .build()
    }
}
