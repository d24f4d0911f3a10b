/*
 * Supplies BpPermissionViewModel to a Kodein factory binding whose argument is a Fragment, getting
 * the instance through the viewModelOf helper called on that fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.presentation.permission.BpPermissionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPermissionViewModelFactory : (BindingKodein, Fragment) -> BpPermissionViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPermissionViewModel {
        return fragment.viewModelOf(BpPermissionViewModel::class.java)
    }
}
