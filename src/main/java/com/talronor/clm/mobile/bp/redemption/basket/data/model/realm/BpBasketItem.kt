/*
 * Stores a basket entry as a Realm object and exposes its reward through the contract's
 * interface-typed property, while holding a concrete BpReward field that Realm can persist.
 */
package com.talronor.clm.mobile.bp.redemption.basket.data.model.realm

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpBasketItem(
    @PrimaryKey
    override var id: Long = 0,
    var _reward: BpReward? = null,
    override var quantity: Int = 1) : RealmObject(), BpBasketDataContract.BpBasketItem {

    /**
     * Realm needs a no-argument constructor to create instances.
     */
    constructor() : this(0, null, 1)

    override var reward: BpRewardDataContract.BpReward?
        get() = _reward
        set(value) {
            // A null or any other implementation fails here with IllegalArgumentException, so
            // _reward only ever holds a BpReward.
            require(value is BpReward)
            _reward = value
        }
}
