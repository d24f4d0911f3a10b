/*
 * Type key under which the planner view-model factory is looked up.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerViewModelToken :
        TypeReference<BpLocationContract.BpJourneyPlannerViewModel>()
