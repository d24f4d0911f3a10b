/*
 * Caps how many results a Realm query returns, after first applying an optional wrapped predicate.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLimit
import io.realm.RealmQuery

internal class RealmPredicateLimit(
    val predicate: RealmPredicate?,
    val count: Long
): RealmPredicate, PredicateLimit {
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        // With a null predicate, only limit(count) is applied.
        return predicate?.apply(query)?.limit(count) ?: query.limit(count)
    }
}
