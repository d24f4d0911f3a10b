/*
 * Kodein factory binding that builds a station detection presenter from a view and its fragment.
 * The router, navigator, analytics, location provider and callbacks handler come straight from the
 * container. The view model comes from a factory keyed by the fragment, and the UI event handler
 * comes from a factory keyed by the view. Arguments are passed by position, so their order must
 * follow the presenter's constructor.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.station_detection.presentation.BpStationDetectionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein invokes this with the pair supplied at lookup: the view first and the fragment second.
 */
internal object BpStationDetectionPresenterBinding
    : (BindingKodein, Pair<BpStationDetectionContract.BpStationDetectionView, Fragment>) -> BpStationDetectionPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpStationDetectionContract.BpStationDetectionView, Fragment>
    ): BpStationDetectionPresenter = with(kodein) {
        // Analytics is resolved under the "google" tag, while every other direct lookup passes
        // null for an untagged binding. Casting the view to Architecture.CustomView throws
        // ClassCastException if the view does not implement that interface.
        BpStationDetectionPresenter(
            kodein.kodein.Instance(BpStationDetectionRouterTypeRef(), null),
            kodein.kodein.Instance(BpStationDetectionNavigatorTypeRef(), null),
            dependency.first,
            With(BpStationDetectionFragmentTypeRef(), dependency.second)
                .Instance(BpStationDetectionViewModelTypeRef(), null),
            kodein.kodein.Instance(BpStationDetectionAnalyticsTypeRef(), "google"),
            kodein.kodein.Instance(BpStationDetectionLocationProviderTypeRef(), null),
            kodein.kodein.Instance(BpStationDetectionCallbacksHandlerTypeRef(), null),
            With(BpStationDetectionViewTypeRef(), dependency.first as Architecture.CustomView)
                .Instance(BpStationDetectionHandlerTypeRef(), null)
        )
    }

}
