/*
 * Process-wide singleton holding the filter, sort and count predicates and the filter and search
 * listener sets that every caller shares.
 */
package com.talronor.clm.mobileapp.core.presentation

object CLMDialogViewModel {
    var filterPredicate: CLMFilterPredicate = CLMFilterPredicate()
    var sortPredicate: CLMSortPredicate = CLMSortPredicate()
    var countPredicate: CLMCountPredicate = CLMCountPredicate()
    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores duplicates.
     */
    var observers: MutableSet<BaseViewModel.FilterChangeListener?> = LinkedHashSet()
    var observersSearch: MutableSet<BaseViewModel.SearchChangeListener?> = LinkedHashSet()
}
