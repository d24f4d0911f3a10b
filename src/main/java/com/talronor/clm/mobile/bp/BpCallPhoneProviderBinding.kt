/*
 * Builds a BpCallPhoneProvider for a no-argument Kodein binding, resolving the ActivityWrapper it
 * wraps from the container on each call.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.domain.BpCallPhoneProvider
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpCallPhoneProviderBinding : Function1<NoArgBindingKodein, BpCallPhoneProvider> {
    override fun invoke(kodein: NoArgBindingKodein): BpCallPhoneProvider {
        // Kodein throws if no ActivityWrapper is bound.
        val activityWrapper = kodein.instance<ActivityWrapper>()
        return BpCallPhoneProvider(activityWrapper)
    }

}
