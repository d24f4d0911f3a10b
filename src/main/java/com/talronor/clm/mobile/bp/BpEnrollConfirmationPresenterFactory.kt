/*
 * Assembles the enroll confirmation presenter from a view/fragment pair. The view comes from the
 * pair, and the router, analytics, view model and UI event handler are resolved from the Kodein
 * container before all five go to the presenter constructor.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.confirmation.BpEnrollConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpEnrollConfirmationPresenterFactory :
        (BindingKodein, Pair<BpEnrollContract.BpEnrollConfirmationView, Fragment>) -> BpEnrollConfirmationPresenter {
    override fun invoke(kodein: BindingKodein, viewFragmentPair: Pair<BpEnrollContract.BpEnrollConfirmationView, Fragment>): BpEnrollConfirmationPresenter {
        val view: BpEnrollContract.BpEnrollConfirmationView = viewFragmentPair.first
        val router: Architecture.Router = kodein.kodein.Instance(EnrollRouterTypeRef(), null)
        // Analytics is resolved under the "google" tag, while the other lookups here use no tag.
        val analytics: ClmAnalytics = kodein.kodein.Instance(EnrollAnalyticsTypeRef(), "google")
        val viewModel: Architecture.ViewModel<Any> = kodein.kodein.Instance(EnrollViewModelTypeRef(), null)
        // The view is passed as the factory argument. The cast throws ClassCastException if the
        // view does not also implement Architecture.CustomView.
        val uiEventHandler: Architecture.UiEventHandler =
                kodein.With(EnrollCustomViewTypeRef(), viewFragmentPair.first as Architecture.CustomView).Instance(EnrollUiEventHandlerTypeRef(), null)

        return BpEnrollConfirmationPresenter(view, viewModel, router, analytics, uiEventHandler)
    }
}
