/*
 * Mutable holder for one filter setup: an optional predicate, the filter, sort and count
 * predicates, an active filter count, raw entries and a set of change listeners.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate

class FilterData {
    var predicate: Predicate? = null
    var filterPredicate: CLMFilterPredicate = CLMFilterPredicate()
    var sortPredicate: CLMSortPredicate = CLMSortPredicate()
    var countPredicate: CLMCountPredicate = CLMCountPredicate()
    var activeFilterCount: Int = 0
    var data: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = ArrayList()
    var observers: MutableSet<BaseViewModel.FilterChangeListener> = mutableSetOf()
}
