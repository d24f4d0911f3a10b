/*
 * Type key used to look up a BpJourneyPlannerController instance from the Kodein container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerController
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerControllerToken :
        TypeReference<BpJourneyPlannerController>()
