/*
 * Captures OkHttpClient as a Kodein type key by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

internal class OkHttpClientSingletonTypeRef: TypeReference<OkHttpClient>()
