/*
 * Builds a BpResendVerificationPresenter from a view and fragment pair and resolves every other
 * constructor argument from Kodein. The fragment and the view each serve as the argument of a
 * factory lookup. Analytics uses the "google" tag.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.resend_verification.BpResendVerificationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpResendVerificationPresenterBinding : (BindingKodein, Pair<BpLoginContract.BpResendVerificationView, Fragment>) -> BpResendVerificationPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependency: Pair<BpLoginContract.BpResendVerificationView, Fragment>): BpResendVerificationPresenter {
        val view = dependency.first
        // Each instance() call infers its type from the constructor parameter in that position, so
        // reordering the presenter's parameters changes what is looked up. The final cast requires
        // the view to implement Architecture.CustomView.
        return BpResendVerificationPresenter(
                view,
                bindingKodein.with(dependency.second).instance(),
                bindingKodein.instance(),
                bindingKodein.instance("google"),
                bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
