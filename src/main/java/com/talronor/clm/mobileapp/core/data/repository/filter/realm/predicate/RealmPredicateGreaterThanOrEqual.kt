/*
 * Adds a "field is at least fromValue" condition to a Realm query, picking the typed Realm
 * overload from the runtime type of fromValue.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateGreatherThanOrEqual
import io.realm.RealmQuery
import java.util.Date

internal class RealmPredicateGreaterThanOrEqual<T>(
    override val fieldName: String,
    override val fromValue: T
): RealmPredicate, PredicateGreatherThanOrEqual<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result = realmQuery
        // Only Int, Long, Double, Date and Float select a branch; any other type, or a null
        // fromValue, adds no condition and the query comes back unchanged.
        when (fromValue) {
            is Int -> result = result.greaterThanOrEqualTo(fieldName, fromValue)
            is Long -> result = result.greaterThanOrEqualTo(fieldName, fromValue)
            is Double -> result = result.greaterThanOrEqualTo(fieldName, fromValue)
            is Date -> result = result.greaterThanOrEqualTo(fieldName, fromValue)
            is Float -> result = result.greaterThanOrEqualTo(fieldName, fromValue)
        }
        return result
    }
}
