/*
 * Creates a BpJourneyPlannerController and hands it the whole binding context instead of
 * individually resolved dependencies, so nothing is looked up here.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerController
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object JourneyPlannerControllerBinding : (NoArgBindingKodein) -> BpJourneyPlannerController {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BpJourneyPlannerController {
        return BpJourneyPlannerController(noArgBindingKodein)
    }
}
