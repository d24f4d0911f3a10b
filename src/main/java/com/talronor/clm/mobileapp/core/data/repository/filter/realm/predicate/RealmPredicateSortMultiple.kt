/*
 * Sorts a query on several fields after an optional wrapped predicate, pairing nameFields with
 * sortOrders by index.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import io.realm.RealmQuery
import io.realm.Sort

class RealmPredicateSortMultiple(
    val predicate: RealmPredicate?,
    val nameFields: Array<String>,
    val sortOrders: Array<Order>
) : RealmPredicate {

    override fun apply(query: RealmQuery<*>): RealmQuery<*> = sortOrders.map { order ->
        when (order) {
            // Any order other than ASCENDING sorts descending.
            Order.ASCENDING -> Sort.ASCENDING
            else -> Sort.DESCENDING
        }
    }.let {sort ->
        predicate?.apply(query)?.sort(nameFields, sort.toTypedArray()) ?: query.sort(nameFields, sort.toTypedArray())
    }

}
