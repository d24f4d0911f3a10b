/*
 * Combines several predicates into one parenthesised group joined by or().
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import io.realm.RealmQuery

internal class RealmPredicateManyOr(
    val predicates: List<RealmPredicate>
): RealmPredicate {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result = realmQuery.beginGroup()
        predicates.forEachIndexed { idx, it ->
            result = it.apply(result)

            // add or if is not last element
            if(idx+1 < predicates.size){
                result = result.or()
            }
        }
        return result.endGroup()
    }
}
