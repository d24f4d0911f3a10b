/*
 * Builds a new Retrofit on each call: the base URL comes from the RestConfiguration that Kodein
 * provides, calls can return RxJava2 types, JSON goes through Moshi with
 * RealmListJsonAdapterFactory added, and requests run on the OkHttpClient that Kodein provides.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.squareup.moshi.Moshi

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal object RetrofitBinding : (NoArgBindingKodein) -> Retrofit {
    override fun invoke(receiver: NoArgBindingKodein): Retrofit {
        // Retrofit's baseUrl throws when the configured url cannot be parsed, so a bad
        // RestConfiguration fails here at resolution time.
        return Retrofit.Builder()
                .baseUrl(receiver.kodein.Instance(RestConfigurationInstanceTypeRef(), null).url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(RealmListJsonAdapterFactory()).build()))
                .client(receiver.kodein.Instance(OkHttpClientInstanceTypeRef(), null))
                .build()
    }
}
