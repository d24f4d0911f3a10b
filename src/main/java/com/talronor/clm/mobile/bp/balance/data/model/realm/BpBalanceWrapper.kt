/*
 * Holds the whole balance snapshot as one Realm object: the member's point total with its per-type
 * BpBalance list, and the household total with its own list.
 */
package com.talronor.clm.mobile.bp.balance.data.model.realm

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpBalanceWrapper(

    id: Long = SINGLETON_ID,
    totalPointBalance: Long = 0,
    pointBalances: RealmList<BpBalance> = RealmList(),
    totalHouseholdPointBalance: Long = 0,
    householdPointBalances: RealmList<BpAccountPointBalance> = RealmList()

): RealmObject(), BpBalanceDataContract.BpBalanceWrapper {
    /**
     * The id defaults to SINGLETON_ID, so every wrapper built without an explicit id shares one
     * primary key value, and Realm keeps at most one object per key.
     */
    @PrimaryKey
    var id: Long = id
    override var totalPointBalance: Long = totalPointBalance
    /**
     * Both lists default to a new, empty, unmanaged RealmList for each instance.
     */
    override var pointBalances: RealmList<BpBalance> = pointBalances
    override var totalHouseholdPointBalance: Long = totalHouseholdPointBalance
    override var householdPointBalances: RealmList<BpAccountPointBalance> = householdPointBalances
}
