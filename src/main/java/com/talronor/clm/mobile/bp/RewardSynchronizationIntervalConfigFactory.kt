/*
 * Supplies the reward synchronization interval in milliseconds as a fixed value: 30 * 60 * 1000 =
 * 1,800,000. It has no dependencies on other bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.domain.synchronize.BpRewardSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardSynchronizationIntervalConfigFactory : (NoArgBindingKodein) -> BpRewardSynchronizationIntervalConfig {
    override fun invoke(bind: NoArgBindingKodein) = BpRewardSynchronizationIntervalConfig(30 * 60 * 1000L) // 30 minutes
}
