/*
 * Type key for the journey planner presenter's CLMCallbacksHandler lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerCallbacksHandlerToken :
        TypeReference<Architecture.CLMCallbacksHandler>()
