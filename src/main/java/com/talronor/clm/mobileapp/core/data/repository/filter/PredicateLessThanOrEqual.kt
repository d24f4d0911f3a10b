/*
 * Exposes a named field and a toValue upper bound for an or-equal comparison.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLessThanOrEqual<T> {
    val fieldName: String
    val toValue: T
}
