/*
 * Kodein type token for the Retrofit instance resolved under the "retrofit2" tag.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class DirectionsUseCaseBindingRetrofitRef :
    TypeReference<Retrofit>()
