/*
 * Captures the OkHttpClient type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

internal class OkHttpClientBinding : TypeReference<OkHttpClient>()
