/*
 * Read-only contract for one point balance entry listed on a transaction.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface TransactionPointBalance {
    val customerId: Long
    val ptgId: String?
    val pointType: String
    val pointTypeName: String
    val billingPartner: String
    /**
     * Points is a Double, and the decimal flag below is a separate Boolean.
     */
    val points: Double
    val expirationDate: String
    val balanceDate: String
    val decimal: Boolean
    val status: String
    val statusName: String
}
