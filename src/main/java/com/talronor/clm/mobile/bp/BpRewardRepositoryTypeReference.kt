package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type so Kodein can resolve BpRewardContract.BpRewardRepository.
 */
internal class BpRewardRepositoryTypeReference :
    TypeReference<BpRewardContract.BpRewardRepository>()
