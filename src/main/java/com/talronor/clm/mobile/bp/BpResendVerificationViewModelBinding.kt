/*
 * Supplies a BpResendVerificationViewModel as a function of the Kodein context and a fragment, so
 * it fits a factory binding keyed by Fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.presentation.resend_verification.BpResendVerificationViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpResendVerificationViewModelBinding : (BindingKodein, Fragment) -> BpResendVerificationViewModel {
    override fun invoke(bindingKodein: BindingKodein, dependency: Fragment): BpResendVerificationViewModel {
        // The result comes from the fragment's viewModelOf helper for this class. No lookup goes
        // to Kodein.
        return dependency.viewModelOf(BpResendVerificationViewModel::class.java)
    }
}
