/*
 * Wires the location feature into Kodein: a Retrofit-built REST interface, repository and use
 * cases, presenters, activity-scoped view models, a location provider and default partner streams.
 * Each presenter is a factory that takes a Pair of screen and Fragment. The Fragment drives the
 * view-model lookup, and the screen, cast to Architecture.CustomView, drives a second
 * argument-based lookup. Retrofit and ActivityWrapper are resolved but not bound here, so the
 * Kodein that imports this module has to supply them.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.location.data.repository.RestLocationRepository
import com.talronor.clm.mobileapp.location.details.LocationDetailsPresenter
import com.talronor.clm.mobileapp.location.domain.LocationProviderImpl
import com.talronor.clm.mobileapp.location.list.LocationListPresenter
import com.talronor.clm.mobileapp.location.main.LocationPresenter
import com.talronor.clm.mobileapp.location.main.LocationViewModel
import com.talronor.clm.mobileapp.location.map.LocationMapPresenter
import com.talronor.clm.mobileapp.location.navigate.NavigatePresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Top-level module value that other code imports into a Kodein container.
 */
val locationDependency = Kodein.Module {

    // REST

    bind<RestLocationRepository>() with provider {
        // As a provider, each injection builds a fresh Retrofit proxy for the REST interface.
        instance<Retrofit>().create(RestLocationRepository::class.java)
    }

    // DOMAIN

    bind<LocationContract.LocationRepository>() with provider {
        // The fully qualified name separates this implementation from the contract type of the
        // same simple name; each instance() resolves by its constructor parameter's type.
        com.talronor.clm.mobileapp.location.data.repository.LocationRepository(instance(), instance(), instance(), instance())
    }

    bind<LocationContract.LocationUseCase>() with provider {
        com.talronor.clm.mobileapp.location.domain.LocationUseCase(instance(), instance(), instance(), instance())
    }

    bind<LocationContract.LocationTabs>() with provider {
        // Being a provider, every request creates new tab fragments, in the order map then list,
        // each paired with its title resource.
        LocationContract.LocationTabs(
                listOf(
                        Pair(BaseFragment.newInstance(R.layout.screen_location_map), R.string.location_map_title),
                        Pair(BaseFragment.newInstance(R.layout.screen_location_list), R.string.location_list_title))
        )
    }

    // The only singleton here; it receives the container itself rather than resolved dependencies.
    bind<LocationBottomSheetController>() with singleton { LocationBottomSheetController(kodein) }

    // PRESENTER

    bind<LocationContract.LocationListPresenter>() with factory { list: Pair<LocationContract.LocationListScreen, Fragment> ->
        LocationListPresenter(
                list.first,
                instance(),
                instance(),
                with(list.second).instance(),
                with(list.first as Architecture.CustomView).instance()
        )
    }

    // with(x).instance() resolves a factory binding whose argument type matches x. The CustomView
    // cast throws ClassCastException if the screen does not implement it.
    bind<LocationContract.LocationMapPresenter>() with factory { screen: Pair<LocationContract.LocationMapScreen, Fragment> ->
        LocationMapPresenter(
                screen.first,
                with(screen.second).instance(),
                with(screen.first as Architecture.CustomView).instance()
        )
    }

    // Same pattern as the map presenter: screen, then the Fragment-keyed lookup, then the
    // CustomView-keyed lookup.
    bind<LocationContract.LocationPresenter>() with factory { presenter: Pair<LocationContract.LocationScreen, Fragment> ->
        LocationPresenter(
                presenter.first,
                with(presenter.second).instance(),
                with(presenter.first as Architecture.CustomView).instance()
        )
    }

    // Also takes one argument-free instance() ahead of the two keyed lookups.
    bind<LocationContract.LocationDetailsPresenter>() with factory { presenter: Pair<LocationContract.LocationDetailsScreen, Fragment> ->
        LocationDetailsPresenter(
                presenter.first,
                instance(),
                with(presenter.second).instance(),
                with(presenter.first as Architecture.CustomView).instance()
        )
    }

    // VIEW MODEL

    bind<LocationContract.LocationViewModel>() with factory { fragment: Fragment ->
        fragment.requireActivity().viewModelOf(LocationViewModel::class.java)
    }

    // requireActivity throws IllegalStateException when the fragment is not attached, so this
    // factory must only be called while it is.
    bind<LocationContract.LocationDetailsViewModel>() with factory { fragment: Fragment ->
        fragment.requireActivity().viewModelOf(com.talronor.clm.mobileapp.location.details.LocationDetailsViewModel::class.java)
    }

    // LOCATION

    bind<LocationContract.LocationProvider>() with provider {
        // The explicit type tells instance() which binding to resolve.
        val activityWrapper: ActivityWrapper = instance()
        LocationProviderImpl(activityWrapper)
    }

    // Unlike the other presenters, the CustomView lookup comes before the Fragment lookup,
    // matching this constructor's parameter order.
    bind<LocationContract.NavigatePresenter>() with factory { navigator: Pair<LocationContract.NavigateScreen, Fragment> ->
        NavigatePresenter(
                navigator.first,
                instance(),
                instance(),
                with(navigator.first as Architecture.CustomView).instance(),
                with(navigator.second).instance()
        )
    }

    bind<LocationContract.DirectionsUseCase>() with provider {
        // Built with no injected dependencies.
        com.talronor.clm.mobileapp.location.domain.DirectionsUseCase()
    }

    /* DEFAULTS */

    bind<Observable<List<LocationContract.Partner>>>() with provider {
        // Default partner source: emits one empty list, then completes.
        Observable.just(listOf())
    }
    // The "CompletablePartner" tag keeps this binding apart from any untagged Completable binding.
    bind<Completable>("CompletablePartner") with provider {
        Completable.complete()
    }
}
