/*
 * Builds a BpLocationFilterPresenter from a view and its Fragment, resolving each collaborator
 * from Kodein by type token. The view is passed straight in as the first argument. Cast to
 * Architecture.CustomView, it is also the With argument for the UI event handler. The Fragment is
 * the With argument for the view model. Analytics is looked up under the tag "google", and the
 * router and navigator come from untagged bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.filter.BpLocationFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationFilterPresenterBinding : Function2<BindingKodein, Pair<BpLocationContract.BpLocationFilterView, Fragment>, BpLocationFilterPresenter> {
    /**
     * The cast of fragment.first throws ClassCastException when the view does not also implement
     * Architecture.CustomView; argument order must match the presenter constructor.
     */
    override fun invoke(dependency: BindingKodein, fragment: Pair<BpLocationContract.BpLocationFilterView, Fragment>): BpLocationFilterPresenter =
        BpLocationFilterPresenter(  
            fragment.first,
            dependency.kodein.Instance(BpLocationFilterRouterType(), null),
            dependency.kodein.Instance(BpLocationFilterNavigatorType(), null),
            dependency.With(BpLocationFilterFragmentType(), fragment.second).Instance<BpLocationContract.BpLocationFilterViewModel>(BpLocationFilterViewModelType(), null),
            dependency.kodein.Instance(BpLocationFilterAnalyticsType(), "google"),
            dependency.With(BpLocationFilterViewType(), fragment.first as Architecture.CustomView).Instance<Architecture.UiEventHandler>(BpLocationFilterUiEventHandlerType(), null)
        )
}
