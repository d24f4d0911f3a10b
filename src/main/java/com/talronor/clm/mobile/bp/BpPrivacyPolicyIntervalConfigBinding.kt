/*
 * Supplies Kodein with the privacy policy synchronization interval config through a no-argument
 * binding that always passes the same one-hour value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.domain.synchronize.BpPrivacyPolicySynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object BpPrivacyPolicyIntervalConfigBinding : (NoArgBindingKodein) -> BpPrivacyPolicySynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein): BpPrivacyPolicySynchronizationIntervalConfig {
        // One hour converts to 3,600,000 milliseconds, the unit in which the config receives its
        // interval.
        return BpPrivacyPolicySynchronizationIntervalConfig(TimeUnit.HOURS.toMillis(1))
    }
}
