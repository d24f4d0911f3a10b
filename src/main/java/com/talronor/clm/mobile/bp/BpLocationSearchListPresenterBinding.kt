/*
 * Builds a BpLocationSearchListPresenter from a view and its Fragment, resolving collaborators
 * from Kodein by type token. Unlike the filter presenter, it takes no navigator. It gets only a
 * router, a view model resolved with the Fragment as With argument, analytics tagged "google", and
 * a UI event handler resolved with the view cast to Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.search.BpLocationSearchListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationSearchListPresenterBinding : Function2<BindingKodein, Pair<BpLocationContract.BpLocationSearchListView, Fragment>, BpLocationSearchListPresenter> {
    /**
     * The CustomView cast throws ClassCastException when the view lacks that interface; argument
     * order must match the presenter constructor.
     */
    override fun invoke(dependency: BindingKodein, fragment: Pair<BpLocationContract.BpLocationSearchListView, Fragment>): BpLocationSearchListPresenter =
        BpLocationSearchListPresenter(  
            fragment.first,
            dependency.kodein.Instance(BpLocationSearchListRouterType(), null),
            dependency.With(BpLocationSearchListFragmentType(), fragment.second).Instance<BpLocationContract.BpLocationSearchViewModel>(BpLocationSearchListViewModelType(), null),
            dependency.kodein.Instance(BpLocationSearchListAnalyticsType(), "google"),
            dependency.With(BpLocationSearchListViewType(), fragment.first as Architecture.CustomView).Instance<Architecture.UiEventHandler>(BpLocationSearchListUiEventHandlerType(), null)
        )
}
