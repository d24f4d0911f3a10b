/*
 * Builds a BpEnrollPresenter from a view and its Fragment. The view model is resolved through a
 * factory that takes the Fragment, the UI event handler through one that takes the view, and
 * router and analytics straight from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.BpEnrollPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpEnrollPresenterBinding : (BindingKodein, Pair<BpEnrollContract.BpEnrollView, Fragment>) -> BpEnrollPresenter {
    override fun invoke(scope: BindingKodein, dependency: Pair<BpEnrollContract.BpEnrollView, Fragment>): BpEnrollPresenter = with(dependency) {
        // The view must also implement Architecture.CustomView, or the cast below throws
        // ClassCastException.
        BpEnrollPresenter(view = first,
                viewModel = scope.With(FragmentType(), second).Instance(BpEnrollViewModelType(), null),
                router = scope.kodein.Instance(RouterType(), null),
                analytics = scope.kodein.Instance(ClmAnalyticsType(), "google"),
                uiEventHandler = scope.With(CustomViewType(), (first as Architecture.CustomView)).Instance(UiEventHandlerType(), null)
        )
    }

}
