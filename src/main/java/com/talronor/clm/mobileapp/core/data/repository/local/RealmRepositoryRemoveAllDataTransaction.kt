/*
 * Transaction that empties the target realm, not the realm it is handed.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm

internal class RealmRepositoryRemoveAllDataTransaction(private val target: Realm) : Realm.Transaction {

    public override fun execute(realm: Realm) {
        target.deleteAll()
    }

}
