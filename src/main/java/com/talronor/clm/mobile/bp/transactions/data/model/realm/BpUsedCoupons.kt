/*
 * Realm model for a coupon used in a transaction, read elsewhere through the data contract's
 * coupon interface; every field has a default so Realm can build it without arguments.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * couponId is the primary key, so Realm keeps at most one object per id, unlike the products, and
 * two coupons sharing an id cannot be stored side by side.
 */
open class BpUsedCoupons(@PrimaryKey override var couponId: Long = 0L,
                         override var couponNumber: String = "",
                         override var typeName: String = "",
                         override var typeClassCode: String = "",
                         override var expiryDate: String = "",
                         override var expiryDateLong: Long = 0L,
                         override var value: Double = 0.0,
                         override var useResult: String = "",
                         override var status: String = "",
                         override var statusName: String = "",
                         override var type: String = "") : RealmObject(), BpTransactionDataContract.BpUsedCoupons
