/*
 * Holds one point-type balance as a Realm-persisted object that also implements
 * BpBalanceDataContract.BpBalance, so callers can read it through the contract type. Every
 * constructor argument is copied into a mutable overriding property, and every argument has a
 * default.
 */
package com.talronor.clm.mobile.bp.balance.data.model.realm

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import io.realm.RealmObject

/**
 * Kept open because Realm subclasses its model classes at runtime. Because every parameter has a
 * default, Kotlin also emits the no-argument constructor that Realm needs to create instances.
 */
open class BpBalance(

    pointType: String = "",
    pointTypeName: String = "",
    points: Double = 0.0,
    mainBalance: Boolean = false,
    moneyBalance: Long = 0,
    visibleOnMobileDiscountScreen: Boolean = false,
    visibleOnMobileRightMenu: Boolean = false,
    pointTypeGroupName: String = "",
    pointTypeGroup: String = "",
    longNameMobile: String = "",
    balanceDate: String = "",
    ptgId: Long = 0,
    decimal: Boolean = false,
    pointsExpiryAmount: Double = 0.0,
    pointsExpiryDate: String = "",
    displayOrder: Long = 0,
    pointTypeStatus: String = "",

): RealmObject(), BpBalanceDataContract.BpBalance {

    /**
     * Each property starts from the constructor argument of the same name, so an object built with
     * no arguments holds empty strings, zeros and false throughout.
     */
    override var pointType: String = pointType
    override var pointTypeName: String = pointTypeName
    override var points: Double = points
    override var mainBalance: Boolean = mainBalance
    override var moneyBalance: Long = moneyBalance
    override var visibleOnMobileDiscountScreen: Boolean = visibleOnMobileDiscountScreen
    override var visibleOnMobileRightMenu: Boolean = visibleOnMobileRightMenu
    override var pointTypeGroupName: String = pointTypeGroupName
    override var pointTypeGroup: String = pointTypeGroup
    override var longNameMobile: String = longNameMobile
    override var balanceDate: String = balanceDate
    override var ptgId: Long = ptgId
    override var decimal: Boolean = decimal
    override var pointsExpiryAmount: Double = pointsExpiryAmount
    override var pointsExpiryDate: String = pointsExpiryDate
    override var displayOrder: Long = displayOrder
    override var pointTypeStatus: String = pointTypeStatus

}
