/*
 * Supplies BpBiometricPermissionViewModel to a Kodein factory binding whose argument is a
 * Fragment, getting the instance through the viewModelOf helper called on that fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.presentation.permission.biometric.BpBiometricPermissionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBiometricPermissionViewModelFactory : (BindingKodein, Fragment) -> BpBiometricPermissionViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpBiometricPermissionViewModel {
        return fragment.viewModelOf(BpBiometricPermissionViewModel::class.java)
    }
}
