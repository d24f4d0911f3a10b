/*
 * Type key for the journey planner presenter's UiEventHandler lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerUiEventHandlerToken :
        TypeReference<Architecture.UiEventHandler>()
