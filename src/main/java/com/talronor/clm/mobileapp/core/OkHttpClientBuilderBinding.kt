/*
 * Captures the OkHttpClient.Builder type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

internal class OkHttpClientBuilderBinding : TypeReference<OkHttpClient.Builder>()
