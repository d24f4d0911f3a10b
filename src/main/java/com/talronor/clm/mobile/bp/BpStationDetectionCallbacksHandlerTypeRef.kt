/*
 * Kodein type token for the CLM callbacks handler passed to the station detection presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionCallbacksHandlerTypeRef : TypeReference<Architecture.CLMCallbacksHandler>()
