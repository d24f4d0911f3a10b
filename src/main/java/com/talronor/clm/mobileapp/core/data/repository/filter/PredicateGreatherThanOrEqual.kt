/*
 * Exposes a named field and a fromValue lower bound for an or-equal comparison.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateGreatherThanOrEqual<T> {
    val fieldName: String
    val fromValue: T
}
