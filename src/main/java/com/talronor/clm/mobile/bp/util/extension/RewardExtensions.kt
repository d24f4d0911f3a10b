package com.talronor.clm.mobile.bp.util.extension

import com.talronor.clm.mobile.bp.config.CommonConfig
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract

/**
 * The price plans a customer can use in the app: those of the mobile channel and those of all
 * channels.
 */
fun BpRewardDataContract.BpReward.getCustomerAvailablePricePlans(): List<BpRewardDataContract.BpPricePlan> =
    pricePlans.filter { it.channel == CommonConfig.MOBILE_CHANNEL || it.channel == CommonConfig.ALL_CHANNEL }
