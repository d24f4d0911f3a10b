/*
 * Kodein factory that produces a BpResetPasswordViewModel for a given fragment. It does this by
 * asking the fragment for it rather than constructing it.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.presentation.reset_password.BpResetPasswordViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpResetPasswordViewModelFactory : (BindingKodein, Fragment) -> BpResetPasswordViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpResetPasswordViewModel {
        // The fragment passed in, not the container, decides which view model instance comes back.
        return fragment.viewModelOf(BpResetPasswordViewModel::class.java)
    }
}
