/*
 * Restricts a Realm query to records whose field is strictly greater than fromValue, dispatching
 * on its runtime type to Realm's typed greaterThan overloads.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateGreatherThan

import io.realm.RealmQuery

import java.util.Date

class RealmPredicateGreaterThan<T>(
    override val fieldName: String,
    override val fromValue: T
) : PredicateGreatherThan<T>, RealmPredicate {
    /**
     * Int, Long, Double, Date and Float are handled. For any other type, or a null fromValue, the
     * query is returned unchanged.
     */
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        var q = query
        // Each is check smart-casts fromValue, so each branch compiles against a concrete
        // overload.
        if (fromValue is Int) {
            q = q.greaterThan(fieldName, fromValue)
        } else if (fromValue is Long) {
            q = q.greaterThan(fieldName, fromValue)
        } else if (fromValue is Double) {
            q = q.greaterThan(fieldName, fromValue)
        } else if (fromValue is Date) {
            q = q.greaterThan(fieldName, fromValue)
        } else if (fromValue is Float) {
            q = q.greaterThan(fieldName, fromValue)
        }
        return q
    }
}
