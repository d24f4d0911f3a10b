/*
 * Describes a disjunction of two operands; unlike PredicateAnd, T here is bounded by Predicate.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateOr<T: Predicate> {
    val firstPredicate: T
    val secondPredicate: T
}
