/*
 * Describes a membership test of a named field against a list of T values.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateIn<T> {
    val fieldName: String
    val fieldValue: List<T>
}
