/*
 * Kodein type key used to look up the Retrofit binding.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class RetrofitToken : TypeReference<Retrofit>()
