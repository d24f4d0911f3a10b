/*
 * Type token that lets Kodein bind and resolve the reward repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRewardRepositoryType : TypeReference<BpRewardContract.BpRewardRepository>()
