/*
 * Realm-stored implementation of the coupon contract. Every constructor parameter has a default,
 * so Kotlin generates the no-argument constructor that Realm needs to build instances. The id
 * field is the primary key.
 */
package com.talronor.clm.mobile.bp.coupon.data.model.realm

import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpCoupon(
    @PrimaryKey override var id: Long = 0,
    override var couponNumber: String = "",
    override var identifierNo: Long = 0,
    override var expiryDate: String = "",
    override var expiryDateLong: Long = 0,
    override var hasExpiryDate: Boolean =  false,
    override var type: String = "",
    override var status: String = "",
    override var visualUrl: String = "",
    override var valueType: String = "",
    override var value: Float = 0f,
    override var usageScope: String = "",
    override var fileImageId: String = "",
    override var title: String = "",
    override var description: String = "",
    override var usageDate: String = "",
    override var usageDateLong: Long = 0
) : RealmObject(),
    BpCouponDataContract.BpCoupon
