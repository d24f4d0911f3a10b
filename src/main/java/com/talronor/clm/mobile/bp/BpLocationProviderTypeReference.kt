/*
 * Captures the full location-provider type so Kodein can bind and look it up.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationProviderTypeReference : TypeReference<BpLocationContract.BpLocationProvider>()
