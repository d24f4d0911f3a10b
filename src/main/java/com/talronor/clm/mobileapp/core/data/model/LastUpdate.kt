/*
 * Pairs a code with a date kept as a Long, both read-only.
 */
package com.talronor.clm.mobileapp.core.data.model

interface LastUpdate {
    val date: Long
    val code: String
}
