/*
 * Holds the state of the location filter screen: six service toggles, each a name, a checked flag,
 * and a predicate that the field of that name equals true. On creation it merges these unchecked
 * defaults with any filters already kept under FilterType.LOCATIONS in filterSingleton, so earlier
 * choices reappear. Checkbox changes edit only filterList in the current state. applyFilter writes
 * that list to the filter store. clearAllFilter writes the unchecked defaults back and restores
 * them on screen.
 */
package com.talronor.clm.mobile.bp.location.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFilterViewState
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class BpLocationFilterViewModel(val app: Application, val amount: Int) : BaseViewModel<BpLocationFilterViewState>(app), BpLocationContract.BpLocationFilterViewModel {

    private val predicateFactory: PredicateFactory = injector(app).instance<PredicateFactory>()
    /**
     * Row positions 0 to 5, paired with the service names in the services list of the state.
     */
    private var LOCATION_ULTIMATE_POSITION = 0
    private val LOCATION_SHOP_POSITION = 1
    private val LOCATION_TRUCK_PARKING_POSITION = 2
    private val LOCATION_BAKERY_BISTRO_POSITION = 3
    private val LOCATION_CAR_WASH_POSITION = 4
    private val LOCATION_OPEN_24H_POSITION = 5

    init {
        // These names match those in initPredicateList, so a position can be tied to its filter
        // entry.
        val positionType = listOf(
            Pair("ultimate", LOCATION_ULTIMATE_POSITION),
            Pair("shop", LOCATION_SHOP_POSITION),
            Pair("truckParking", LOCATION_TRUCK_PARKING_POSITION),
            Pair("bakeryBistro", LOCATION_BAKERY_BISTRO_POSITION),
            Pair("carwash", LOCATION_CAR_WASH_POSITION),
            Pair("open24h",LOCATION_OPEN_24H_POSITION))

        val initPredicateList = initPredicateList()
        // This is null or empty when no location filters have been stored yet.
        val availablePredicateList = filterSingleton.filters[FilterType.LOCATIONS]?.data
        val predicateList = mutableListOf<Triple<String, Boolean, Pair<Predicate, List<String>>>>()
        // For each default, a stored entry with the same name is kept only when its flag differs
        // from the default false, that is, when it was checked. Otherwise the fresh default is
        // used. Example: stored shop=true and ultimate=false give shop=true and a new
        // ultimate=false. A default with no stored match is dropped, and a stored name that
        // appears twice adds two entries.
        if(!availablePredicateList.isNullOrEmpty()) {
            initPredicateList.forEach { initPredicate ->
                availablePredicateList.forEachIndexed{ index : Int, availablePredicate ->
                    if(availablePredicate.first == initPredicate.first) {
                        //jeżeli stan filtra różni się od początkowego, zachowywany jest poprzedni stan
                        if(availablePredicate.second !=  initPredicate.second) {
                            predicateList.add(availablePredicate)
                            //jeżeli poprzenio filtr był zaznaczony i teraz jest zaznaczony lub nie był zaznaczony i teraz nie jest
                        } else {
                            predicateList.add(initPredicate)
                        }
                    }
                }
            }
        } else {
            // Nothing is stored yet, so the screen starts with all six services unchecked.
            predicateList.addAll(initPredicateList)
        }

        // initFilter keeps the unchecked defaults, so clearAllFilter can restore them without
        // rebuilding predicates.
        setState(getState().copy(services = positionType, filterList = predicateList, initFilter = initPredicateList))
    }

    override fun getDefaultViewState(): BpLocationFilterViewState {
        return BpLocationFilterViewState()
    }

    /**
     * Every entry starts unchecked and is paired with an empty string list.
     */
    private fun initPredicateList() : List<Triple<String, Boolean, Pair<Predicate, List<String>>>> {
        return listOf(
            Triple("ultimate", false, Pair(predicateFactory.equal("ultimate", true), listOf())),
            Triple("shop", false, Pair(predicateFactory.equal("shop", true), listOf())),
            Triple("truckParking", false, Pair(predicateFactory.equal("truckParking", true), listOf())),
            Triple("bakeryBistro", false, Pair(predicateFactory.equal("bakeryBistro", true), listOf())),
            Triple("carwash", false, Pair(predicateFactory.equal("carwash", true), listOf())),
            Triple("open24h", false, Pair(predicateFactory.equal("open24h", true), listOf()))
        )
    }

    override fun clearAllFilter() {
        setState(getState().copy(showProgress = true))
        val initPredicateList = getState().initFilter
        // This writes the unchecked defaults, not an empty list, so the merge in init finds every
        // service unchecked on the next opening.
        setFilterPredicates(FilterType.LOCATIONS, listOf(), initPredicateList)
        setState(getState().copy(showProgress = false, filterList = initPredicateList))
    }
    override fun applyFilter() {
        // Stores the current flags, including those changed through updatePredicatesList since the
        // last setState.
        setFilterPredicates(FilterType.LOCATIONS, listOf(), getState().filterList)
    }

    override fun updatePredicatesList(
        predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>,
        isActive: Boolean){
        // Replaces filterList on the current state object instead of calling setState, so the
        // change waits for applyFilter. Every entry with a matching name gets isActive. The
        // incoming item's own flag and predicate are ignored.
        getState().filterList = getState().filterList.toMutableList().map {
            if(it.first == predicateFilterItem.first) Triple(it.first, isActive, it.third)
            else it
        }
    }
}
