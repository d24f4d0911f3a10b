/*
 * Supplies the menu presenter by fetching the untagged activity binding, casting it to
 * BaseActivity, and reading the presenter of the CLMMenuView with id R.id.menu.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MenuPresenterProvider :
    (NoArgBindingKodein) -> MenuContract.Presenter {
    override fun invoke(kodein: NoArgBindingKodein): MenuContract.Presenter {
        val activity = kodein.kodein.Instance(MenuPresenterProviderActivityRef(), null) as BaseActivity

        // The activity's content view must already contain R.id.menu when this runs.
        return activity.findViewById<CLMMenuView>(R.id.menu).presenter
    }
}
