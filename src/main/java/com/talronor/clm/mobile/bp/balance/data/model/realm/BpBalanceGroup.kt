/*
 * Describes a group of point types for the balance contract as a plain Kotlin object. Unlike the
 * other classes in this package, it neither extends RealmObject nor is open.
 */
package com.talronor.clm.mobile.bp.balance.data.model.realm

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract

class BpBalanceGroup(

    override var id: Long = 0,
    override var longNameCWA: String = "",
    override var longNameMobile: String = "",
    pointTypeGroup: String = "",
    pointTypeGroupName: String = "",
    visibleOnMobileDiscountScreen: Boolean = false,
    visibleOnMobileRightMenu: Boolean = false,
    visibleOnWeb: Boolean = false,
    displayOrder: Long = 0,

): BpBalanceDataContract.BpBalanceGroup {

    override var pointTypeGroup: String = pointTypeGroup
    override var pointTypeGroupName: String = pointTypeGroupName
    override var visibleOnMobileDiscountScreen: Boolean = visibleOnMobileDiscountScreen
    override var visibleOnMobileRightMenu: Boolean = visibleOnMobileRightMenu
    override var visibleOnWeb: Boolean = visibleOnWeb
    override var displayOrder: Long = displayOrder
}
