/*
 * Describes a substring test on a named string field with a case-sensitivity flag.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateConstains {
    val fieldName: String
    val fieldValue: String
    val caseSensitive: Boolean
}
