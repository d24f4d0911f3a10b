/*
 * Creates a Q8SimpleLocationProvider without any call-site argument. It takes its Context from the
 * Kodein binding keyed by ContextTypeForLocationProvider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.geofence.Q8SimpleLocationProvider
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal class Q8SimpleLocationProviderFactory : (NoArgBindingKodein) -> Q8SimpleLocationProvider {
    override fun invoke(receiver: NoArgBindingKodein): Q8SimpleLocationProvider {
        return Q8SimpleLocationProvider(receiver.kodein.Instance(ContextTypeForLocationProvider(), null))
    }
}
