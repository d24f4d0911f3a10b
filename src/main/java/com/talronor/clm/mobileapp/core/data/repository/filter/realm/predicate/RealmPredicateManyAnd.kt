/*
 * Combines several predicates into one parenthesised group, applied in list order, so Realm joins
 * them with its implicit AND.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import io.realm.RealmQuery

internal class RealmPredicateManyAnd(
    val predicates: List<RealmPredicate>
): RealmPredicate{
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result = realmQuery.beginGroup()
        predicates.forEach {
            result = it.apply(result)
        }
        return result.endGroup()
    }
}
