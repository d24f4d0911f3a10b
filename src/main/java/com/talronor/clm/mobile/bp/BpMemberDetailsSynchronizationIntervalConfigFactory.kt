/*
 * Kodein provider that builds the member-details synchronization interval config from a fixed
 * minimum value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.domain.synchronize.BpMemberDetailsSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMemberDetailsSynchronizationIntervalConfigFactory : (NoArgBindingKodein) -> BpMemberDetailsSynchronizationIntervalConfig {
    override fun invoke(kodein: NoArgBindingKodein): BpMemberDetailsSynchronizationIntervalConfig {
        return BpMemberDetailsSynchronizationIntervalConfig(MIN_SYNC_TIME)
    }

    /**
     * Passed as the config's only constructor argument; its unit is set by
     * BpMemberDetailsSynchronizationIntervalConfig.
     */
    private const val MIN_SYNC_TIME: Long = 120000L
}
