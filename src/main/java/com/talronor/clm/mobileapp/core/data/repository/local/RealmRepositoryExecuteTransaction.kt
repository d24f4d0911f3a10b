/*
 * Runs a no-argument lambda as a Realm transaction, without passing it the realm.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.realm.Realm

internal class RealmRepositoryExecuteTransaction(private val transaction: () -> Unit) : Realm.Transaction {

    override fun execute(realm: Realm) = transaction.invoke()

}
