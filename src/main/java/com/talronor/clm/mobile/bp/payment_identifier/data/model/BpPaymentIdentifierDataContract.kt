/*
 * A read-only view of the two stored payment identifier strings, with no Realm types in it.
 */
package com.talronor.clm.mobile.bp.payment_identifier.data.model

interface BpPaymentIdentifierDataContract {

    interface BpPaymentIdentifier {
        val uuidEncryption: String
        val uuidApplication: String
    }
}
