/*
 * Holds the location screen's state: the location list, the partner list and the number of active
 * filter types. On creation it installs fresh sort and filter predicates on the shared singleton,
 * starts a location update, loads the current list, prepares the sort options and registers a
 * listener so that any filter change loads the list again. Every state change goes through
 * setState on a copy of the current state, so each subscription replaces only its own field.
 */
package com.talronor.clm.mobileapp.location.main

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

internal class LocationViewModel(val app: Application) :
        BaseViewModel<LocationContract.LocationState>(app),
        LocationContract.LocationViewModel {

    private val useCase: LocationContract.LocationUseCase = app.injector().instance()
    private val updatePartners: Completable = app.injector().instance(tag = "CompletablePartner")
    private val listener = FilterListener()

    override fun getDefaultViewState(): LocationContract.LocationState = LocationContract.LocationState(listOf())

    init {
        // These must be set before refreshObserverAndFetchLocation runs, because that method reads
        // typesFilter from the filter predicate.
        singleton.sortPredicate = CLMSortPredicate()
        singleton.filterPredicate = CLMFilterPredicate()

        // When the update completes, the list is fetched again so it shows the new data. An error
        // leaves the state unchanged.
        useCase.updateLocation().
                subscribeBy(
                        onError = { },
                        onComplete = {
                            refreshObserverAndFetchLocation()
                        }
                )
                .addTo(disposables)

        // Loads the data that is already there, without waiting for the update above to finish.
        refreshObserverAndFetchLocation()
        prepareFilter()
        addListener(listener)

        updatePartners.subscribeBy(
                onError = {},
                onComplete = {}
        ).addTo(disposables)

        // Each partner list emitted replaces the partners field.
        app.injector().instance<Observable<List<LocationContract.Partner>>>()
                .subscribeBy(onNext = { setState(getState().copy(partners = it)) })
                .addTo(disposables)
    }

    fun refreshObserverAndFetchLocation() {
        // The active type count feeds activeFilter, e.g. two of five types active gives 2.
        var activeTypesCount = 0
        singleton.filterPredicate.typesFilter.forEach {
            if (it.isActive) {
                activeTypesCount++
            }
        }

        // Keep only this screen's filter listeners on the shared dialog model
        CLMDialogViewModel.observers.removeAll(CLMDialogViewModel.observers.filter { it !is FilterListener })

        // Each call adds another subscription to the disposables. A successful result replaces the
        // whole locations list.
        val subscribe = useCase.observeLocationList()
                .subscribeBy(onSuccess = { ClmLogger.log("OnSuccess")
                    setState(getState().copy(locations = it)) }, onError = { ClmLogger.log(it.localizedMessage) })
        this.addToDisposables(subscribe)

        // This is set as soon as the subscription starts, so the count can change before the new
        // list arrives.
        setState(getState().copy(activeFilter = activeTypesCount))
    }

    fun prepareFilter(){
        // Offers two options that both sort on the "name" field, in opposite orders. Neither
        // starts out checked.
        val sortTypeOrder = arrayOf(
                CLMFilterPredicate.PredicateSortData(isChecked = false, labelText = app.resources.getString(R.string.labels_core_sort_ascending_name), nameField = "name",
                        order = CLMSortPredicate.Order.ASCENDING),
                CLMFilterPredicate.PredicateSortData(isChecked = false, labelText = app.resources.getString(R.string.labels_core_sort_descending_name), nameField = "name",
                        order = CLMSortPredicate.Order.DESCENDING)
        )
        singleton.sortPredicate.typesSort = sortTypeOrder
    }

    override fun onComplete() {
        super.onComplete()
    }

    /**
     * The type check in refreshObserverAndFetchLocation keeps instances of this class. Because the
     * class is inner, it can call refreshObserverAndFetchLocation on its own view model.
     */
    inner class FilterListener: BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshObserverAndFetchLocation()
        }
    }
}
