/*
 * Realm model for a coupon issued by a transaction, filling the contract's issued-coupon shape.
 * Every constructor parameter has a default, which gives the no-argument constructor Realm needs,
 * and id is the primary key.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpIssuedCoupons(
    @PrimaryKey
    override var id: Long = 0,

    override var couponNumber: String = "",

    override var typeName: String = "",

    override var status: String = "",

    override var statusName: String = "",

    override var expiryDate: String = "",

    override var expiryDateLong: Long = 0L,

    override var value: Double = 0.0,

    override var type: String = "",

    override var useQuantity: Long = 0,

    override var unlimitedUse: Boolean? = null,

    override var srcTrlCode: String = ""
) : RealmObject(), BpTransactionDataContract.BpIssuedCoupons
