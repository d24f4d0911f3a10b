/*
 * Creates a RealmRepository from the given context: it initialises Realm, fetches a configuration
 * from the Context-argument factory, and returns the repository without calling init, unlike
 * RealmRepositoryCopyProvider.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.realm.Realm
import io.realm.RealmConfiguration

internal object RealmRepositoryProvider : (BindingKodein, Context) -> RealmRepository {
    override fun invoke(kodein: BindingKodein, context: Context): RealmRepository {
        // Must precede the configuration lookup, since RealmConfiguration.Builder requires an
        // initialised Realm.
        Realm.init(context)

        val configuration: RealmConfiguration =
            kodein.With(RealmRepositoryContextRef(), context).Instance(RealmRepositoryConfigurationRef(), null)

        return RealmRepository(configuration)
    }
}
