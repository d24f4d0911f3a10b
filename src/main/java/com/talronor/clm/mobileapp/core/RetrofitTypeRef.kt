/*
 * Subclass of Kodein's TypeReference that keeps the Retrofit generic type for binding lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class RetrofitTypeRef : TypeReference<Retrofit>()
