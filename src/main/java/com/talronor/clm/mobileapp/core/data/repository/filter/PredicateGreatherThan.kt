/*
 * Exposes a named field and a fromValue lower bound for a greater-than comparison.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateGreatherThan<T> {
    val fieldName: String
    val fromValue: T
}
