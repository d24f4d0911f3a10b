/*
 * Read-only pair of a Long amount and a nullable code.
 */
package com.talronor.clm.mobileapp.core.data.model

interface MenuParameter {
    val amount: Long
    val code: String?
}
