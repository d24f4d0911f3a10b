/*
 * Realm transaction that deletes one managed object, which must be a RealmObject, from its realm.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm
import io.realm.RealmObject

internal class RealmRepositoryDeleteTransaction(private val obj: Any?) : Realm.Transaction {

    override fun execute(realm: Realm) = (obj as RealmObject).deleteFromRealm()

}
