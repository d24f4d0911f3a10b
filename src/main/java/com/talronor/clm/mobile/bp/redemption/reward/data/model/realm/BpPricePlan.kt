/*
 * Realm-stored price plan implementing the reward data contract's price plan. The id is the Realm
 * primary key, so each stored plan needs a distinct id, and the default of 0 is shared by every
 * plan whose id is not set.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model.realm

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open so Realm can subclass it. Without dates, startDateLong is 0 and endDateLong is
 * Long.MAX_VALUE. orderNo is nullable but also starts at Long.MAX_VALUE, and identifierType starts
 * as an empty string rather than null.
 */
open class BpPricePlan(
    @PrimaryKey
    override var id: Long = 0L,
    override var channel: String = "",
    override var code: String = "",
    override var paymentVariant: String = "",
    override var points: Long = 0L,
    override var maxPoints: Long = 0L,
    override var pointType: String = "",
    override var money: Double = 0.0,
    override var maxMoney: Double = 0.0,
    override var startDate: String? = null,
    override var endDate: String? = null,
    override var recognitionSchemaCode: String = "",
    override var recognitionTierCode: String = "",
    override var currencySymbol: String = "",
    override var pointsDynamicPricePlanUserSetting: Long? = null,
    override var moneyDynamicPricePlanUserSetting: Double? = null,
    override var pointsDouble: Double = 0.0,
    override var startDateLong: Long = 0L,
    override var endDateLong: Long = Long.MAX_VALUE,
    override var identifierType: String? = "",
    override var orderNo: Long? = Long.MAX_VALUE
) : RealmObject(), BpRewardDataContract.BpPricePlan
