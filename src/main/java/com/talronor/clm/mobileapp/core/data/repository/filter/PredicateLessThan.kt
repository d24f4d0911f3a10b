/*
 * Exposes a named field and a toValue upper bound for a less-than comparison.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLessThan<T> {
    val fieldName: String
    val toValue: T
}
