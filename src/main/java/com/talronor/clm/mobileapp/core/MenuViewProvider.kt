/*
 * Supplies the CLMMenuView by fetching the untagged activity binding, casting it to BaseActivity,
 * and finding the view with id R.id.menu.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MenuViewProvider : (NoArgBindingKodein) -> CLMMenuView {
    override fun invoke(kodein: NoArgBindingKodein): CLMMenuView {
        val activity = kodein.kodein.Instance(MenuViewProviderActivityRef(), null) as BaseActivity

        // Resolve only after the activity's content view is set, or no view is found.
        return activity.findViewById<CLMMenuView>(R.id.menu)
    }
}
