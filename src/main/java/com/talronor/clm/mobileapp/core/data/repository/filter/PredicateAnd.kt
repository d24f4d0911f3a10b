/*
 * Describes a conjunction by exposing its two operands, typed by an unbounded T.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateAnd<T> {
    val firstPredicate: T
    val secondPredicate: T
}
