/*
 * Returns the BpRootedDeviceViewModel for the given fragment by calling its viewModelOf helper.
 * The Kodein argument is unused, so the result depends only on the fragment and that helper.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDeviceViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRootedDeviceViewModelFactory : (BindingKodein, Fragment) -> BpRootedDeviceViewModel {
    override fun invoke(p: BindingKodein, p2: Fragment): BpRootedDeviceViewModel {
        return p2.viewModelOf(BpRootedDeviceViewModel::class.java)
    }
}
