/*
 * Contract for list screens to take sort and filter predicates and trigger a search.
 */
package com.talronor.clm.mobileapp.core.presentation

import java.util.ArrayList

interface CLMListViewModel {
    fun setPredicates(
        clmSort: CLMSortPredicate? = null,
        filterTypes: ArrayList<CLMFilterPredicate.PredicateFilterDataAll>
    )

    fun setSearch()
}
