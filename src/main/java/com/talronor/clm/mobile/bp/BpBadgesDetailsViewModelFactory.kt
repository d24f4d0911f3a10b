/*
 * Creates the badge-details view model for a fragment through viewModelOf, keyed by the object id
 * stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.badges.presentation.details.BpBadgesDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBadgesDetailsViewModelFactory : (BindingKodein, Fragment) -> BpBadgesDetailsViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment) = fragment.run {
        // The id falls back to an empty string when the fragment has no arguments or no OBJECT_ID
        // entry, so a missing id does not throw here.
        viewModelOf(BpBadgesDetailsViewModel::class.java, arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
    }
}
