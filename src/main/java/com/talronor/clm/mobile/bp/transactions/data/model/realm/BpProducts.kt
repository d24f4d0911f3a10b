package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject

/**
 * Realm needs a no-argument constructor, so every field has a default. It has no primary key, so
 * the products of each transaction are stored as separate objects, even when their names match.
 */
open class BpProducts(override var name: String = "",
                      override var quantity: Double = 0.0,
                      override var value: Double = 0.0,
                      override var code: String = "",
                      override var domain: String = "",
                      override var points: Long = 0L): RealmObject(), BpTransactionDataContract.BpProducts
