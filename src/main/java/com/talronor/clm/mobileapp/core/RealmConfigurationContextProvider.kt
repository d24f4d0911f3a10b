/*
 * Builds a default RealmConfiguration that deletes the stored Realm whenever the schema needs a
 * migration; it returns the same configuration whatever Context is given.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.realm.RealmConfiguration

internal object RealmConfigurationContextProvider : (BindingKodein, Context) -> RealmConfiguration {
    override fun invoke(kodein: BindingKodein, context: Context): RealmConfiguration {
        return RealmConfiguration
            .Builder()
            .deleteRealmIfMigrationNeeded()
            .build()
    }
}
