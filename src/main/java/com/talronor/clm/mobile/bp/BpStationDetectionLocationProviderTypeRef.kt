/*
 * Type token for the location provider that the station detection presenter binding looks up.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionLocationProviderTypeRef : TypeReference<LocationContract.LocationProvider>()
