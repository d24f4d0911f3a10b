package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the reward-specific synchronization interval nested in BpSynchronizationInterval.
 */
internal class BpRewardSynchronizationIntervalTypeReference :
    TypeReference<BpSynchronizationInterval.BpRewardSynchronizationInterval>()
