/*
 * Kodein factory that returns the "more" menu view model by passing the fragment's host activity
 * to viewModelOf.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object MoreMenuViewModelFactory : (BindingKodein, Fragment) -> MoreMenuViewModel {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ): MoreMenuViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached yet.
        return viewModelOf(fragment.requireActivity(), MoreMenuViewModel::class.java)
    }
}
