/*
 * Adds a strict "field is below toValue" condition to a Realm query, picking the typed Realm
 * lessThan overload from the runtime type of toValue.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLessThan
import io.realm.RealmQuery
import java.util.Date

internal class RealmPredicateLessThan<T>(
    override val fieldName: String,
    override val toValue: T
): RealmPredicate, PredicateLessThan<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result: RealmQuery<*> = realmQuery
        // Types other than Int, Long, Double, Date and Float, and a null toValue, fall through
        // with no condition added.
        when(toValue){
            is Int -> result = result.lessThan(fieldName, toValue)
            is Long -> result = result.lessThan(fieldName, toValue)
            is Double -> result = result.lessThan(fieldName, toValue)
            is Date -> result = result.lessThan(fieldName, toValue)
            is Float -> result = result.lessThan(fieldName, toValue)
        }
        return result
    }
}
