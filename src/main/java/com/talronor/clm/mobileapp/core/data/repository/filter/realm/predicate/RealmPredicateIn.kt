/*
 * Adds a "field is one of these values" condition to a Realm query, choosing the typed Realm in()
 * overload by the runtime type of the list's first element.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateIn
import io.realm.RealmQuery

internal class RealmPredicateIn<T>(
    override val fieldName: String,
    override val fieldValue: List<T>
): RealmPredicate, PredicateIn<T>{
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var result = realmQuery
        // An empty list adds no condition; the incoming query is returned as is.
        if(fieldValue.isNotEmpty()){
            // The first element decides the type; a null first element or an unlisted type such as
            // Date matches no branch, and nothing is added.
            when(fieldValue[0]){
                is Int -> {
                    val values = fieldValue.filterIsInstance<Int>()
                    // Rejects mixed lists: for [1, 2L, 3] the Int branch keeps two values, and 2
                    // != 3, so require throws IllegalArgumentException instead of querying only
                    // part of the list.
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
                is Long -> {
                    val values = fieldValue.filterIsInstance<Long>()
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
                is Double -> {
                    val values = fieldValue.filterIsInstance<Double>()
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
                is Boolean -> {
                    val values = fieldValue.filterIsInstance<Boolean>()
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
                is String -> {
                    val values = fieldValue.filterIsInstance<String>()
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
                is Float -> {
                    val values = fieldValue.filterIsInstance<Float>()
                    require(values.size == fieldValue.size)
                    result = result.`in`(fieldName, values.toTypedArray())
                }
            }
        }
        return result
    }
}
