/*
 * Read-only contract for one counter entry listed on a transaction.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface CounterHistory {
    val auditCD: String
    val name: String
    val description: String
    val value: Long
    val changeValue: Long
    val qualifying: Long
}
