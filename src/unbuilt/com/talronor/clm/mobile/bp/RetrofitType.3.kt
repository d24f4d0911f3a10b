/*
 * Kodein type key that resolves the Retrofit instance used to create REST repositories.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitType : TypeReference<Retrofit>()
