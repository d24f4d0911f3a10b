/*
 * Read-only contract for a transaction product line, with fractional quantity and value.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface Product {
    val code: String
    val domain: String
    val quantity: Double
    val value: Double
    val points: Long
}
