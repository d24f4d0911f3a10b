package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs a no-argument constructor, so every field has a default. The name is the primary
 * key, so two products with the same name share one stored row.
 */
open class BpProducts(@PrimaryKey override var name: String = "",
                      override var quantity: Double = 0.0,
                      override var value: Double = 0.0,
                      override var code: String = "",
                      override var domain: String = "",
                      override var points: Long = 0L): RealmObject(), BpTransactionDataContract.BpProducts
