/*
 * Returns the BpBottomMenu found by its id in the layout of the activity bound in Kodein. Each
 * call performs a fresh lookup. The bound activity must be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.menu.BpBottomMenu
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object BpBottomMenuFactory : (NoArgBindingKodein) -> BpBottomMenu {

    override fun invoke(receiver: NoArgBindingKodein): BpBottomMenu {
        val base: KodeinAwareBase = receiver
        // The bottom menu lives in the current activity's layout
        val activity = base.kodein.Instance(BpBottomMenuFactoryAppCompatActivityRef(), null) as BaseActivity
        return activity.findViewById<BpBottomMenu>(R.id.omv_menu)
    }
}
