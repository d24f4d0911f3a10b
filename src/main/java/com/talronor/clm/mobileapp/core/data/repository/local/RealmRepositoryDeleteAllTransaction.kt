/*
 * Realm transaction that deletes every row matched by a query built before the transaction starts.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm
import io.realm.RealmQuery

internal class RealmRepositoryDeleteAllTransaction(private val query: RealmQuery<*>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        query.findAll().deleteAllFromRealm()
    }

}
