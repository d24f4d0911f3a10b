/*
 * Realm transaction whose execute ignores the given Realm and deletes the Context's database.db
 * file. Its equals treats every InitialRealmTransaction instance as equal.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import io.realm.Realm

class InitialRealmTransaction(val context: Context) : Realm.Transaction {

    override fun execute(realm: Realm) {
        context.deleteDatabase("database.db")
    }

    override fun equals(other: Any?): Boolean {
        return other is InitialRealmTransaction
    }
}
