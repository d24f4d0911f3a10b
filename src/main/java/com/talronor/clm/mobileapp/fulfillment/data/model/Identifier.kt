/*
 * Read-only contract for a stored card identifier and its status.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model

interface Identifier {
    val id: Long
    val identifierTypeCode: String
    val identifierNo: String
    val status: String
    val statusName: String
}
