/*
 * Type token for resolving a bound OkHttpClient.Builder from Kodein.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

internal class OkHttpClientBuilderRef : TypeReference<OkHttpClient.Builder>()
