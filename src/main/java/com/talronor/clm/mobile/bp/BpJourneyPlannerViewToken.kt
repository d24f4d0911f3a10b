/*
 * Type key that passes the view into the planner's event-handler lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerViewToken :
        TypeReference<Architecture.CustomView>()
