/*
 * Kodein type token resolving the Retrofit instance that generates remote repository
 * implementations.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class RetrofitTypeRef : TypeReference<Retrofit>()
