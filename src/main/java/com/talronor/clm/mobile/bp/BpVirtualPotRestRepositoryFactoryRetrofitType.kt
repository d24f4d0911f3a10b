/*
 * Kodein type token for Retrofit, captured via the TypeReference generic superclass.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class BpVirtualPotRestRepositoryFactoryRetrofitType: TypeReference<Retrofit>()
