/*
 * Creates a Q8SimpleLocationProvider directly from the Context given to the binding. The Kodein
 * receiver is not used for any lookup.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.talronor.clm.mobile.bp.geofence.Q8SimpleLocationProvider
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class Q8SimpleLocationProviderWithContextFactory : (BindingKodein, Context) -> Q8SimpleLocationProvider {
    override fun invoke(receiver: BindingKodein, context: Context): Q8SimpleLocationProvider = Q8SimpleLocationProvider(context)
}
