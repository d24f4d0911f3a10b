/*
 * Captures the Retrofit type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class RetrofitBinding : TypeReference<Retrofit>()
