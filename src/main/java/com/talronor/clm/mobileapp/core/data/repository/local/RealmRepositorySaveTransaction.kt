package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm
import io.realm.RealmObject
import java.lang.UnsupportedOperationException

internal class RealmRepositorySaveTransaction(private val obj: Any?) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // A List is saved item by item as a batch, and a single RealmObject is inserted or updated
        // by its primary key.
        when (obj) {
            is List<*> -> realm.copyToRealmOrUpdate(obj as List<RealmObject>)
            is RealmObject -> realm.copyToRealmOrUpdate(obj)
            else -> throw UnsupportedOperationException("Object is not RealmObject or RealmList")
        }
    }

}
