/*
 * Holds the marketing offers screen state. On creation it starts background refreshes of offers
 * and partners and subscribes to the all-offers and accepted-offers streams, writing each result
 * through setState(getState().copy(...)). Each `init*` list is the source that search filters,
 * while the plain lists are what gets shown. Nearby offers come from chaining the closest
 * locations into an offer lookup, and this runs only when the location provider is enabled. Every
 * subscription is added to `disposables`.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpMarketingOfferViewModel(val app: Application) : BaseViewModel<BpOffersContract.BpMarketingOfferViewState>(app), BpOffersContract.BpMarketingOfferViewModel {
    /**
     * Property initializers run before the init block, so these dependencies are resolved from the
     * application's injector before any loading starts.
     */
    private val offerUseCase: BpOffersContract.BpOfferUseCase = app.injector().instance()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = app.injector().instance()
    private val locationProvider: BpLocationContract.BpLocationProvider = app.injector().instance()
    private val locationUseCase: BpLocationContract.BpLocationUseCase = app.injector().instance()
    /**
     * Radius passed to getClosestLocations. Nothing in this class changes it.
     */
    private var nearbyRadius: Double = 500.0
    // Initial ViewState
    override fun getDefaultViewState() = BpOffersContract.BpMarketingOfferViewState()
init {
    // The refreshes pass `showError = false`, so a failed refresh raises no error, and the stream
    // subscriptions below still deliver whatever the use case emits.
    updateOffers()
    updatePartners()
   getAllOffers()
    getAcceptedOffers()
}

    override fun updateOffers() {
        offerUseCase.updateOffers()
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun updatePartners() {
        partnerUseCase.updatePartners()
            .subscribeWith(ViewModelCompletableObserver(this, "updatePartners", showError = false)).addTo(disposables)
    }

    private fun getAllOffers() {
        // `now` is captured once at subscription, so every emission is compared with that same
        // instant. An offer that expires while the screen stays open is kept.
        val now = System.currentTimeMillis()
        offerUseCase.getSortedOffers().doOnSubscribe {
            setState(getState().copy(showProgress = true))
        }.doOnError {
            setState(getState().copy(showProgress = false))
        }
            .subscribeWith(ViewModelObserver(this) { offers ->
                // Keep offers without an end date (0) or not yet expired
                val active = offers.filter { it.endDateLong == 0L || it.endDateLong!! >= now }
                val finished = offers.filter { it.endDateLong == 0L || it.endDateLong!! >= now }
                // For example, an offer with `endDateLong = 0` is kept, while one ending at `now -
                // 1` is dropped. The `init*` copy is what filterTransactions searches, so an empty
                // query restores this list.
                setState(getState().copy(allOffers = active,
                        initAllOffers = finished,
                        showProgress = false))
            }).addTo(disposables)
    }

    private fun getAcceptedOffers() {
        offerUseCase.getAcceptedOffers().doOnSubscribe {
            setState(getState().copy(showProgress = true))
        }.doOnError {
            setState(getState().copy(showProgress = false))
        }.subscribeWith(ViewModelObserver(this){offers ->
            setState(getState().copy(acceptedOffers = offers, initAcceptedOffers = offers))
        }).addTo(disposables)
    }

    /**
     * Matching ignores case and looks at five fields. An empty query is contained in every string,
     * so it returns every `init*` item and undoes earlier filtering.
     */
    override fun filterTransactions(query: String) {
        // Accents are stripped from both the query and the offer fields before comparing.
        val query = query.removeAccents()
        val filteredOffers = getState().initAllOffers.filter {
            it.name.removeAccents().contains(query,true) ||
                    it.description.removeAccents().contains(query,true) ||
                    it.partner.removeAccents().contains(query,true) ||
                    it.statusName.removeAccents().contains(query,true) ||
                    it.categoryName.removeAccents().contains(query,true)
        }
        val filteredAcceptedOffers = getState().initAcceptedOffers.filter {
            it.name.removeAccents().contains(query,true) ||
                    it.description.removeAccents().contains(query,true) ||
                    it.partner.removeAccents().contains(query,true) ||
                    it.statusName.removeAccents().contains(query,true) ||
                    it.categoryName.removeAccents().contains(query,true)
        }
        // Without location permission the nearby list is emptied whatever the query.
        val filteredNearbyOffers = if(getState().isLocationPermissionGranted){
            getState().initNearbyOffers.filter {
                it.name.removeAccents().contains(query,true) ||
                        it.description.removeAccents().contains(query,true) ||
                        it.partner.removeAccents().contains(query,true) ||
                        it.statusName.removeAccents().contains(query,true) ||
                        it.categoryName.removeAccents().contains(query,true)
            }
        }else{
            listOf()
        }

        setState(getState().copy(acceptedOffers = filteredAcceptedOffers, allOffers = filteredOffers, nearbyOffers = filteredNearbyOffers))
    }

    override fun refreshNearby() {
        if(locationProvider.isProviderEnabled()) {
            // switchMap drops any lookup still running when new locations arrive, so only offers
            // for the latest location list reach the state.
            locationUseCase.getClosestLocations(nearbyRadius)
                .switchMap { locations ->
                    offerUseCase.getNearbyOffers(locations)
                }
                .subscribeWith(ViewModelObserver(this){nearbyOffers->
                    setState(getState().copy(nearbyOffers = nearbyOffers, initNearbyOffers = nearbyOffers, isLocationPermissionGranted = true))
                }).addTo(disposables)
        }else{
            getState().isLocationPermissionGranted = false
        }
    }
}
