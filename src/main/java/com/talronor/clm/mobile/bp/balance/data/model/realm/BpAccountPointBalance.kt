/*
 * Realm model for a customer's account point balance. Every parameter has a default, so Kotlin
 * generates the no-argument constructor Realm needs, and the class is open so Realm can subclass
 * it.
 */
package com.talronor.clm.mobile.bp.balance.data.model.realm

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract

import io.realm.RealmObject

/**
 * Each contract val is overridden as var, so the stored fields stay writable.
 */
open class BpAccountPointBalance(
    override var pointType: String = "",
    override var pointTypeName: String = "",
    override var points: Double = 0.0,
    override var moneyBalance: Long = 0,
    override var visibleOnMobileDiscountScreen: Boolean = false,
    override var visibleOnMobileRightMenu: Boolean = false,
    override var pointTypeGroupName: String = "",
    override var pointTypeGroup: String = "",
    override var longNameMobile: String = "",
    override var mainBalance: Boolean = false,
    override var balanceDate: String = "",
    override var ptgId: Long = 0,
    override var customerId: Long = 0
) : RealmObject(), BpBalanceDataContract.BpAccountPointBalance
