/*
 * Kodein type token for the Retrofit instance that creates REST repositories.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitType: TypeReference<Retrofit>()
