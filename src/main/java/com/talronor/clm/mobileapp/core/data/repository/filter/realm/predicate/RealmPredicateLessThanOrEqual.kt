/*
 * Adds an inclusive "field is at most toValue" condition to a Realm query; it pairs with the
 * strict less-than predicate, and the runtime type of toValue picks the overload.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLessThanOrEqual
import io.realm.RealmQuery
import java.util.Date

internal class RealmPredicateLessThanOrEqual<T>(
    override val fieldName: String,
    override val toValue: T
): RealmPredicate, PredicateLessThanOrEqual<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result: RealmQuery<*> = realmQuery
        // Unmatched types or a null toValue leave the query unchanged, so no upper bound is
        // applied.
        when(toValue){
            is Int -> result = result.lessThanOrEqualTo(fieldName, toValue)
            is Long -> result = result.lessThanOrEqualTo(fieldName, toValue)
            is Double -> result = result.lessThanOrEqualTo(fieldName, toValue)
            is Date -> result = result.lessThanOrEqualTo(fieldName, toValue)
            is Float -> result = result.lessThanOrEqualTo(fieldName, toValue)
        }
        return result
    }
}
