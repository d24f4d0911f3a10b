/*
 * Negates one predicate, placing not() first inside its own group so it covers exactly that
 * predicate.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import io.realm.RealmQuery

internal class RealmPredicateNot(
    val predicate: RealmPredicate
): RealmPredicate {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        return realmQuery.beginGroup().not().let { predicate.apply(it) }.endGroup()
    }
}
