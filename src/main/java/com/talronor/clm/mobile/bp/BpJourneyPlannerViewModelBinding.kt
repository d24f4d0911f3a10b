/*
 * Factory for a Kodein binding that takes a Fragment argument; it hands that fragment to
 * viewModelOf to get the BpJourneyPlannerViewModel, and reads nothing from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpJourneyPlannerViewModelBinding : (BindingKodein, Fragment) -> BpJourneyPlannerViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpJourneyPlannerViewModel {
        return viewModelOf(fragment, BpJourneyPlannerViewModel::class.java)
    }

}
