/*
 * Returns Realm's default instance; Realm.init must already have run, or this call throws.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.realm.Realm

internal object RealmProvider : (NoArgBindingKodein) -> Realm {
    override fun invoke(kodein: NoArgBindingKodein): Realm {
        return Realm.getDefaultInstance()
    }
}
