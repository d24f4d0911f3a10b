package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm
import io.realm.RealmModel
import java.lang.UnsupportedOperationException

internal class RealmRepositorySaveTransaction(private val obj: Any?) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // A List is saved item by item as a batch, and a single Realm object (a RealmObject or any
        // RealmModel) is inserted or updated by its primary key.
        when (obj) {
            is List<*> -> @Suppress("UNCHECKED_CAST") realm.copyToRealmOrUpdate(obj as List<RealmModel>)
            is RealmModel -> realm.copyToRealmOrUpdate(obj)
            else -> throw UnsupportedOperationException("Object is not RealmObject or RealmList")
        }
    }

}
