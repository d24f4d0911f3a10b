/*
 * Builds a BpConfirmationResendVerificationPresenter from a view and fragment pair. The view is
 * passed straight through. The router, analytics and view model come from Kodein. One more
 * dependency is resolved through a factory that takes the view as its argument. The object is a
 * plain function value, so it can serve as a factory binding.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.resend_verification.confirmation.BpConfirmationResendVerificationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpConfirmationResendVerificationPresenterBinding : (BindingKodein, Pair<BpLoginContract.BpConfirmationResendVerificationView, Fragment>) -> BpConfirmationResendVerificationPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependency: Pair<BpLoginContract.BpConfirmationResendVerificationView, Fragment>): BpConfirmationResendVerificationPresenter {
        val view = dependency.first
        val router: Architecture.Router = bindingKodein.instance()
        // Takes the binding tagged "google", not an untagged ClmAnalytics.
        val analytics: ClmAnalytics = bindingKodein.instance("google")
        // Asked for as ViewModel<Any> with no argument, so it comes from the container and not
        // from the fragment.
        val model = bindingKodein.instance<Architecture.ViewModel<Any>>()
        // The arguments are positional, and the last one's type is inferred from the fifth
        // constructor parameter. The cast needs the view to also implement
        // Architecture.CustomView, or it throws ClassCastException.
        return BpConfirmationResendVerificationPresenter(
                view,
                model,
                router,
                analytics,
                bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
