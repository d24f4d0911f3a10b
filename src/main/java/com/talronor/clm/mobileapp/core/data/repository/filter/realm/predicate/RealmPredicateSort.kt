/*
 * Wraps an optional predicate and then sorts the query on one field in the chosen order, so a sort
 * can be chained onto a filter.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import io.realm.RealmQuery
import io.realm.Sort

class RealmPredicateSort(
    val predicate: RealmPredicate?,
    val nameField: String,
    val sortOrder: Order
) : RealmPredicate {
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        // With a wrapped predicate, its conditions are added first and the sort goes on the query
        // it returns. Without one, the sort goes straight onto the query passed in.
        return predicate?.let {
            when (sortOrder) {
                Order.ASCENDING -> {
                    it.apply(query).sort(nameField, Sort.ASCENDING)
                }
                Order.DESCENDING -> {
                    it.apply(query).sort(nameField, Sort.DESCENDING)
                }
            }
        } ?: when (sortOrder) {
            Order.ASCENDING -> {
                query.sort(nameField, Sort.ASCENDING)
            }
            Order.DESCENDING -> {
                query.sort(nameField, Sort.DESCENDING)
            }
        }
    }

}
