/*
 * Factory body that gets the journey map view model through viewModelOf on the fragment it is
 * given. The binding scope is not used, so the fragment argument alone decides which view model is
 * returned.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyMapViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

// Journey map view model scoped to the given fragment.
internal object BpJourneyMapViewModelBinding :
        (BindingKodein, Fragment) -> BpJourneyMapViewModel {

    override fun invoke(
            bindingKodein: BindingKodein,
            fragment:
            Fragment
    ): BpJourneyMapViewModel {
        return fragment.viewModelOf(BpJourneyMapViewModel::class.java)
    }

}
