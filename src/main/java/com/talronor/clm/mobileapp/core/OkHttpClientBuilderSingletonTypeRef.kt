/*
 * Captures the nested OkHttpClient.Builder type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

internal class OkHttpClientBuilderSingletonTypeRef: TypeReference<OkHttpClient.Builder>()
