/*
 * Builds the Retrofit instance used for REST calls. It takes its base URL from the container's
 * RestConfiguration and its HTTP client from another binding. It returns RxJava 2 call types and
 * converts JSON with Moshi.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.RealmListJsonAdapterFactory2
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal object BpRetrofitFactory : (NoArgBindingKodein) -> Retrofit {
    override fun invoke(kodein: NoArgBindingKodein): Retrofit {
        return Retrofit.Builder()
            .baseUrl(kodein.instance<RestConfiguration>().url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(RealmListJsonAdapterFactory2())
                        .build()
                )
            )
            .client(kodein.instance())
            .build()
    }
}
