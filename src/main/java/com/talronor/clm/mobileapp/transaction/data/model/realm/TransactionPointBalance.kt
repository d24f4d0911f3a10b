/*
 * Persists one point balance entry in Realm while exposing it through the shared
 * TransactionPointBalance model interface.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * Defaults on every parameter give Realm the no-argument constructor it needs, and open lets Realm
 * generate its proxy subclass.
 */
open class TransactionPointBalance(
        override var pointType: String = "",
        override var pointTypeName: String = "",
        override var points: Double = 0.0,
        override var balanceDate: String = "",
        override var customerId: Long = 0,
        override var status: String = "",
        override var statusName: String = "",
        override var billingPartner: String = "",
        override var expirationDate: String = "",
        override var decimal: Boolean = false,
        override var ptgId: String? = ""
) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.TransactionPointBalance
