/*
 * Read-only contract for one rule entry listed on a transaction.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface TriggeredRule {
    val code: String
    val name: String
    val discount: Long
    val pointsTextVal: String
}
