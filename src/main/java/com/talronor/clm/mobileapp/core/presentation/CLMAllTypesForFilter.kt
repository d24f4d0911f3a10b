/*
 * Keeps one app-wide, mutable list of filter predicate data entries.
 */
package com.talronor.clm.mobileapp.core.presentation

object CLMAllTypesForFilter{
    /**
     * Reassigning this var replaces the list seen by every reader.
     */
    var allTypes = ArrayList<CLMFilterPredicate.PredicateFilterDataAll>()

}
