/*
 * Holds sort settings and maps the chosen direction onto Realm's Sort enum.
 */
package com.talronor.clm.mobileapp.core.presentation

import io.realm.Sort

class CLMSortPredicate {
    var sortFieldName: String = "date"
    var order: Order = Order.ASCENDING
    var typesSort = arrayOf<CLMFilterPredicate.PredicateSortData>()

    /**
     * The when is exhaustive, so each new Order constant needs a mapping here.
     */
    fun getProperSortType(): Sort {
        return when (order) {
            Order.ASCENDING -> {
                Sort.ASCENDING
            }
            Order.DESCENDING -> {
                Sort.DESCENDING
            }
        }
    }

    enum class Order {
        ASCENDING, DESCENDING
    }
}
