/*
 * Joins exactly two predicates with or() inside one group.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateOr
import io.realm.RealmQuery

internal class RealmPredicateOr(
    override val firstPredicate: RealmPredicate,
    override val secondPredicate: RealmPredicate
): RealmPredicate, PredicateOr<RealmPredicate> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // The group keeps the OR local: without it, a condition added before or after would bind
        // to only one side of the or().
        return realmQuery.beginGroup()
            .let { firstPredicate.apply(it) }
            .or()
            .let { secondPredicate.apply(it) }
            .endGroup()
    }
}
