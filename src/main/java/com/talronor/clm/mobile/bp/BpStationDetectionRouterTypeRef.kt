/*
 * Router type token for the station detection presenter binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionRouterTypeRef : TypeReference<Architecture.Router>()
