/*
 * Builds a default RealmConfiguration that deletes the Realm file instead of migrating, so stored
 * data is lost whenever the schema changes.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.realm.RealmConfiguration

internal object RealmConfigurationProvider : (NoArgBindingKodein) -> RealmConfiguration {
    override fun invoke(kodein: NoArgBindingKodein): RealmConfiguration {
        return RealmConfiguration
            .Builder()
            .deleteRealmIfMigrationNeeded()
            .build()
    }
}
