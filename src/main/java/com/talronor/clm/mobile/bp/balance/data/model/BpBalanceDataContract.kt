/*
 * Declares the property contracts for point balance data: point type groups, individual balances,
 * per-customer account balances, and a wrapper that holds the balance lists with their totals.
 * Realm classes such as the account balance model implement these interfaces.
 */
package com.talronor.clm.mobile.bp.balance.data.model

import io.realm.RealmList

interface BpBalanceDataContract {

    /**
     * Its pointTypeGroup, pointTypeGroupName, longNameMobile, displayOrder and visibility fields
     * share names with writable fields of BpBalance.
     */
    interface BpBalanceGroup {
        val id: Long
        val pointTypeGroup: String
        val pointTypeGroupName: String
        val longNameMobile: String
        val longNameCWA: String
        val displayOrder: Long
        val visibleOnWeb: Boolean
        val visibleOnMobileDiscountScreen: Boolean
        val visibleOnMobileRightMenu: Boolean
    }

    interface BpBalanceWrapper {
        /**
         * The out projection lets an implementation expose a RealmList of its own concrete
         * subtype, which would otherwise not count as a RealmList of the interface.
         */
        val pointBalances: RealmList<out BpBalance>
        val householdPointBalances: RealmList<out BpAccountPointBalance>
        val totalPointBalance: Long
        val totalHouseholdPointBalance: Long
    }

    interface BpBalance {
        val pointType: String
        val pointTypeName: String
        val ptgId: Long
        var pointTypeGroup: String
        var pointTypeGroupName: String
        val balanceDate: String
        val points: Double
        val moneyBalance: Long
        val mainBalance: Boolean
        var longNameMobile: String
        var decimal: Boolean
        var displayOrder: Long
        var visibleOnMobileRightMenu: Boolean
        var visibleOnMobileDiscountScreen: Boolean
        var pointTypeStatus: String
        var pointsExpiryDate: String
        var pointsExpiryAmount: Double
    }

    /**
     * Unlike BpBalance, mainBalance is writable here and customerId is added, while decimal,
     * displayOrder and the expiry fields are absent.
     */
    interface BpAccountPointBalance {
        val pointType: String
        val pointTypeName: String
        val ptgId: Long
        var pointTypeGroup: String
        var pointTypeGroupName: String
        val balanceDate: String
        val points: Double
        val moneyBalance: Long
        var mainBalance: Boolean
        var longNameMobile: String
        var visibleOnMobileRightMenu: Boolean
        var visibleOnMobileDiscountScreen: Boolean
        val customerId: Long
    }
}
