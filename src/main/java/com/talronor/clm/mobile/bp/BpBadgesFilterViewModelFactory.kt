/*
 * Creates the badge-filter view model through viewModelOf with the fragment as receiver, passing
 * nothing from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.badges.presentation.filter.BpBadgesFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBadgesFilterViewModelFactory : (BindingKodein, Fragment) -> BpBadgesFilterViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment) = fragment.run {
        viewModelOf(BpBadgesFilterViewModel::class.java)
    }
}
