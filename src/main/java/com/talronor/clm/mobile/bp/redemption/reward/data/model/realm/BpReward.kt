/*
 * Stores a reward as a Realm object that implements the data-contract reward interface. Moshi
 * fills the private image and price-plan RealmLists from the JSON keys "images" and "pricePlans".
 * The public images and pricePlans properties expose those lists as contract lists. Code is the
 * primary key, so it must be unique among stored rewards.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model.realm

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, which gives the no-argument constructor Realm requires. With no
 * dates set, startDateLong 0 and endDateLong Long.MAX_VALUE span all non-negative values.
 */
open class BpReward(

    override var isInWishlist: Boolean = false,

    override var catalogPosition: Long = 0L,

    override var category: String = "",

    override var categoryName: String = "",

    @PrimaryKey
    override var code: String = "",

    override var deliveryMethod: String = "",

    override var description: String = "",

    override var name: String = "",

    override var endDate: String? =  null,

    override var startDate: String? =  null,

    override var partner: String? = null,

    override var status: String = "",

    override var statusName: String = "",

    override var type: String = "",

    override var typeName: String = "",

    override var rankingValue: Float? = 0f,

    override var votesCount: Long = 0L,

    @field:Json(name = "images")
    private var _images: RealmList<BpImage> = RealmList(),

    @field:Json(name = "pricePlans")
    private var _pricePlansImpl: RealmList<BpPricePlan> = RealmList(),

    override var startDateLong: Long = 0L,

    override var endDateLong: Long = Long.MAX_VALUE,

    override var promotedReward: Boolean = false,

    override var catalogOrder: Long = 0L,

    override var advertProbability: Int =  Int.MAX_VALUE

) : RealmObject(), BpRewardDataContract.BpReward {

    // Only Realm-backed price plans can be stored.
    override var pricePlans: List<BpRewardDataContract.BpPricePlan>
        get() = _pricePlansImpl
        set(value) {
            // Throws IllegalArgumentException if any element is another implementation, and the
            // old list stays in place. For example, three plans with one foreign element give 2 !=
            // 3.
            require(value.filterIsInstance<BpPricePlan>().size == value.size)
            _pricePlansImpl = RealmList<BpPricePlan>().apply {
                addAll(value.filterIsInstance<BpPricePlan>())
            }
        }

    // Only Realm-backed images can be stored.
    override var images: List<BpRewardDataContract.BpImage>
        get() = _images
        set(value) {
            // Same check as for price plans. An empty list passes and stores an empty RealmList.
            require(value.filterIsInstance<BpImage>().size == value.size)
            _images = RealmList<BpImage>().apply {
                addAll(value.filterIsInstance<BpImage>())
            }
        }

}
