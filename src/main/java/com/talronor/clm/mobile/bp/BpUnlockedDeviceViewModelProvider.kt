/*
 * Fragment-keyed factory binding that returns the BpUnlockedDeviceViewModel obtained through the
 * viewModelOf helper on the passed fragment; no other binding is looked up from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.lock_screen.presentation.BpUnlockedDeviceViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpUnlockedDeviceViewModelProvider : (BindingKodein, Fragment) -> BpUnlockedDeviceViewModel {

    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpUnlockedDeviceViewModel =
        fragment.viewModelOf(BpUnlockedDeviceViewModel::class.java)
}
