/*
 * Realm-backed implementation of the issued-coupon contract. Every parameter has a default, which
 * gives Realm the no-argument constructor it needs.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * unlimitedUse defaults to null, so an unset flag stays distinct from false.
 */
open class IssuedCoupon (

        override var couponNumber: String = "",
        override var type: String = "",
        override var typeName: String = "",
        override var status: String = "",
        override var statusName: String = "",
        override var expiryDate: String = "",
        override var useQuantity: Long = 0,
        override var unlimitedUse: Boolean? = null,
        override var srcTrlCode: String = ""

) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.IssuedCoupon
