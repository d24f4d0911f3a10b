/*
 * Kodein factory that returns the dashboard view model by passing the fragment's host activity to
 * viewModelOf.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object DashboardViewModelFactory : (BindingKodein, Fragment) -> DashboardViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): DashboardViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return viewModelOf(fragment.requireActivity(), DashboardViewModel::class.java)
    }
}
