/*
 * Stores a reward category as a Realm object that implements the data-contract category interface,
 * keyed by a unique code.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model.realm

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The nullable mobileImageId and order default to "" and 0L, so they are null only when explicitly
 * set to null.
 */
open class BpRewardCategory(

    @PrimaryKey
    override var code: String = "",

    override var description: String = "",

    override var imageId: String = "0",

    override var name: String = "",

    override var shortDescription: String = "",

    override var parentCategory: String = "",

    override var displayedOnWebshop: Boolean = false,

    override var mobileImageId: String? = "",

    override var order: Long? = 0L

) : RealmObject(), BpRewardDataContract.BpRewardCategory
