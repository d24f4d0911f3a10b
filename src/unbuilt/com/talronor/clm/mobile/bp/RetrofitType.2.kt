/*
 * Public Kodein type token that keeps retrofit2.Retrofit readable at runtime.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitType : TypeReference<Retrofit>()
