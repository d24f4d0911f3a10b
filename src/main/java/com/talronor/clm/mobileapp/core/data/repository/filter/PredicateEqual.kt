/*
 * Describes an equality test, exposing only the name of the compared field.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateEqual {
    val fieldName: String
}
