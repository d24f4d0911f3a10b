/*
 * Joins two Realm predicates with a logical AND that the query evaluates as a single unit.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateAnd

import io.realm.RealmQuery

class RealmPredicateAnd(
    override val firstPredicate: RealmPredicate,
    override val secondPredicate: RealmPredicate
) : PredicateAnd<RealmPredicate>, RealmPredicate {

    /**
     * The group brackets keep both conditions together when this result is followed by or() or
     * further conditions.
     */
    override fun apply(query: RealmQuery<*>): RealmQuery<*> =
        query.beginGroup()
            .run { firstPredicate.apply(this) }
            .and()
            .run { secondPredicate.apply(this) }
            .endGroup()
}
