/*
 * Returns the RootViewModel scoped to the given activity and ignores the Kodein argument.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.presentation.RootViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object RootViewModelProvider : (BindingKodein, FragmentActivity) -> RootViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragmentActivity: FragmentActivity): RootViewModel {
        // ViewModelProviders keeps one instance per activity across configuration changes, so
        // repeated calls share it.
        return ViewModelProviders.of(fragmentActivity).get(RootViewModel::class.java)
    }
}
