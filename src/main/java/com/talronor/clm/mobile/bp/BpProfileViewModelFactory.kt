/*
 * Kodein factory that obtains BpProfileViewModel for a given Fragment through viewModelOf; the
 * injector argument is unused, so the result depends only on the Fragment passed in.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.profile.presentation.BpProfileViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpProfileViewModelFactory : (BindingKodein, Fragment) -> BpProfileViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpProfileViewModel = viewModelOf(fragment, BpProfileViewModel::class.java)
}
