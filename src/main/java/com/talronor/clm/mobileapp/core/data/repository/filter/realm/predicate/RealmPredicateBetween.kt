/*
 * Restricts a Realm query to records whose field lies within a range that includes both ends. The
 * runtime type of fromValue picks the typed Realm overload, and toValue must have the same type.
 * Int, Long, Double, Date and Float are handled, and dotted field paths take a separate branch
 * from plain field names.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateBetween

import io.realm.RealmQuery

import java.util.Date

class RealmPredicateBetween<T>(
    override val fieldName: String,
    override val fromValue: T,
    override val toValue: T
) : PredicateBetween<T>, RealmPredicate {
    /**
     * When fromValue is none of the five types, for example a String or null, no branch runs and
     * the query comes back unchanged.
     */
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        var q = query
        // Dotted field paths are bounded with two comparisons instead of between()
        if (fieldName.contains(".")) {
            if (fromValue is Int) {
                // require throws IllegalArgumentException on a type mismatch, such as fromValue 1
                // with toValue 10L. When it passes, it smart-casts toValue so the typed overload
                // compiles.
                require(toValue is Int)
                // For field "a.b" with 1 and 10 this adds a.b >= 1 and a.b <= 10, so both ends are
                // included.
                q = q.greaterThanOrEqualTo(fieldName, fromValue)
                    .lessThanOrEqualTo(fieldName, toValue)
            } else if (fromValue is Long) {
                require(toValue is Long)
                q = q.greaterThanOrEqualTo(fieldName, fromValue)
                    .lessThanOrEqualTo(fieldName, toValue)
            } else if (fromValue is Double) {
                require(toValue is Double)
                q = q.greaterThanOrEqualTo(fieldName, fromValue)
                    .lessThanOrEqualTo(fieldName, toValue)
            } else if (fromValue is Date) {
                require(toValue is Date)
                q = q.greaterThanOrEqualTo(fieldName, fromValue)
                    .lessThanOrEqualTo(fieldName, toValue)
            } else if (fromValue is Float) {
                require(toValue is Float)
                q = q.greaterThanOrEqualTo(fieldName, fromValue)
                    .lessThanOrEqualTo(fieldName, toValue)
            }
        } else {
            if (fromValue is Int) {
                require(toValue is Int)
                // Plain field names use Realm's single between() call with the same two bounds.
                q = q.between(fieldName, fromValue, toValue)
            } else if (fromValue is Long) {
                require(toValue is Long)
                q = q.between(fieldName, fromValue, toValue)
            } else if (fromValue is Double) {
                require(toValue is Double)
                q = q.between(fieldName, fromValue, toValue)
            } else if (fromValue is Date) {
                require(toValue is Date)
                q = q.between(fieldName, fromValue, toValue)
            } else if (fromValue is Float) {
                require(toValue is Float)
                q = q.between(fieldName, fromValue, toValue)
            }
        }
        return q
    }
}
