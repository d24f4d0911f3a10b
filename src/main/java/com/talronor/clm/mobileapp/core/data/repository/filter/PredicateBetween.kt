/*
 * Describes a range test on a named field between two T values.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateBetween<T> {
    val fieldName: String
    val fromValue: T
    val toValue: T
}
