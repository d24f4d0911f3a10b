/*
 * An empty Kodein TypeReference that captures Retrofit as a lookup key.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class BpRestLoginRetrofitRef: TypeReference<Retrofit>()
