/*
 * Supplies BpPrivacyPermissionViewModel to a Kodein factory binding whose argument is a Fragment,
 * getting the instance through the viewModelOf helper called on that fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.presentation.privacy_permission.BpPrivacyPermissionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPrivacyPermissionViewModelFactory : (BindingKodein, Fragment) -> BpPrivacyPermissionViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPrivacyPermissionViewModel {
        return fragment.viewModelOf(BpPrivacyPermissionViewModel::class.java)
    }
}
