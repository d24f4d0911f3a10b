/*
 * Produces an OkHttpClient by building the untagged OkHttpClient.Builder binding, so every client
 * setting comes from that builder.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import okhttp3.OkHttpClient

internal object OkHttpClientProvider : (NoArgBindingKodein) -> OkHttpClient {
    override fun invoke(kodein: NoArgBindingKodein): OkHttpClient =
        kodein.kodein.Instance(OkHttpClientBuilderRef(), null).build()
}
