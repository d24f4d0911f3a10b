/*
 * Persists one used coupon's number, result, status, type and expiry as a Realm object
 * implementing the shared UsedCoupon interface.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * Empty-string defaults give Realm its no-argument constructor.
 */
open class UsedCoupon(
        override var couponNumber: String = "",
        override var useResult: String = "",
        override var status: String = "",
        override var statusName: String = "",
        override var type: String = "",
        override var typeName: String = "",
        override var expiryDate: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.UsedCoupon
