/*
 * Creates a RealmRepository that is already initialised: it initialises Realm with the given
 * context, fetches a RealmConfiguration from the Context-argument factory, builds the repository
 * from it and calls init before returning.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.realm.Realm
import io.realm.RealmConfiguration

internal object RealmRepositoryCopyProvider : (BindingKodein, Context) -> RealmRepository {
    override fun invoke(kodein: BindingKodein, context: Context): RealmRepository {
        // Realm.init has to come first, because building a RealmConfiguration requires an
        // initialised Realm.
        Realm.init(context)

        val configuration: RealmConfiguration =
            kodein.With(RealmRepositoryCopyContextRef(), context).Instance(RealmRepositoryCopyConfigurationRef(), null)

        return RealmRepository(configuration).apply { init() }
    }
}
