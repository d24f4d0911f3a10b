/*
 * Builds the view state for a location details screen from several use cases. Construction starts
 * observing the location by id and asks for the device's last known position. Each location
 * emission derives the service list, stores the location, and starts offer and partner loads keyed
 * by its partner code. The view can also request a driving distance or toggle the favourite flag.
 * Every subscription is added to disposables, and results reach the view only as copies of state.
 */
package com.talronor.clm.mobile.bp.location.presentation.details

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.util.extension.getCoordsString
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxkotlin.addTo

class BpLocationDetailsViewModel(
    val app: Application,
    val location: BpLocationContract.BpLocationDetails
) : BaseViewModel<BpLocationContract.BpLocationDetailsViewState>(app), BpLocationContract.BpLocationDetailsViewModel {

    /**
     * Dependencies are resolved from the application injector while the view model is being
     * constructed.
     */
    private val locationUseCase: BpLocationContract.BpLocationUseCase = app.injector().instance()
    private val drivingDistanceUseCase: BpLocationContract.BpDrivingDistanceUseCase = app.injector().instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()
    private val offerUseCase: BpOffersContract.BpOfferUseCase = app.injector().instance()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = app.injector().instance()

    /**
     * Read once from resources and passed with each driving distance request.
     */
    private val mapApiKey: String = app.resources.getString(R.string.google_maps_key)

    /**
     * Kotlin runs initializers in declaration order, so the use cases and key above are already
     * set when these calls use them.
     */
    init {
        refreshLocation()
        getLastKnownLocation()
    }


    /**
     * Origin and destination are each sent as a one-element list of coordinate strings. Errors are
     * not shown to the user.
     */
    override fun getRealDistance(lastKnownLocation: LatLng, location: LatLng) {
        drivingDistanceUseCase.getDrivingDistance(
            listOf(lastKnownLocation.getCoordsString()),
            listOf(location.getCoordsString()),
            mapApiKey,
            app.applicationContext
        )
            .subscribeWith(ViewModelSingleObserver<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance>(this, showError = false) {
                // The successful distance result also clears shouldGetRealDistance, so the distance
                // is not requested again on the next render.
                state = state.copy(shouldGetRealDistance = false, drivingDistance = it)
            })
            .addTo(disposables)
    }

    /**
     * The completable's result is not written into state here.
     */
    override fun setFavouriteFlag(value: Boolean) {
        locationUseCase.setFavouriteFlag(location.locationId, value)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    private fun refreshLocation() {
        // An id of 0 means nothing is observed, so state keeps its defaults and progress is never
        // shown.
        if (location.locationId != 0.toLong()) {
            // This is a stream rather than a single result. Every emission rebuilds the services
            // and starts new offer and partner requests.
            locationUseCase.observeLocationById(location.locationId)
                .doOnSubscribe { state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(ViewModelObserver<ClmOptional<BpLocationDataContract.BpLocation>>(this) { locationItem ->

                    val features: MutableList<String> = mutableListOf()
                    val amenities: MutableList<String> = mutableListOf()

                    // Features are added in the order checked. For example, shop and carwash set
                    // gives ["shop", "carwash"]. An empty optional leaves the list empty.
                    locationItem.value?.let { location ->
                        if (location.ultimate) features.add("ultimate")
                        if (location.shop) features.add("shop")
                        if (location.truckParking) features.add("truckParking")
                        if (location.bakeryBistro) features.add("bakeryBistro")
                        if (location.carwash) features.add("carwash")
                        if (location.open24h) features.add("open24h")
                    }

                    // An empty optional stores a null location.
                    state = state.copy(
                        showProgress = false,
                        location = locationItem.value,
                        services = features,
                        paymentMethods = amenities
                    )

                    getOffersByPartner(locationItem.value?.partnerCode)

                    // Partner work runs only for a non-null code. An empty code still reaches it,
                    // unlike the offers request.
                    locationItem.value?.partnerCode?.let { partnerCode ->
                        updatePartners(partnerCode)
                        getPartners(partnerCode)
                    }
                })
                .addTo(disposables)
        }
    }

    /**
     * Failures are silent and only lastKnownLocation is ever written.
     */
    private fun getLastKnownLocation() {
        locationUseCase.getLastLocation()
            .subscribeWith(ViewModelSingleObserver<Location>(this, showError = false) { location ->
                state = state.copy(lastKnownLocation = LatLng(location.latitude, location.longitude))
            })
            .addTo(disposables)
    }

    private fun getOffersByPartner(partnerCode: String?) {
        // Skips the request for both null and empty codes, so showProgress is not touched in that
        // case.
        if (partnerCode.isNullOrEmpty()) return

        // The offer, partner and location loads all write showProgress. Whichever finishes first
        // clears it, even while the others are still running.
        offerUseCase.getOffersByPartner(partnerCode)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver<List<BpOfferDataContract.BpOffer>>(this) { offers ->
                state = state.copy(showProgress = false, offers = offers)
            })
            .addTo(disposables)
    }

    /**
     * The refresh outcome is ignored apart from the observer's "updatePartners" tag. It is
     * subscribed independently of getPartners, so the two have no guaranteed order.
     */
    private fun updatePartners(partnerCode: String) {
        partnerUseCase.updatePartners()
            .subscribeWith(ViewModelCompletableObserver(this, "updatePartners", showError = false))
            .addTo(disposables)
    }

    /**
     * The first partner whose code equals partnerCode is stored. If none matches, only the
     * progress flag is cleared.
     */
    private fun getPartners(partnerCode: String) {
        partnerUseCase.getPartners()
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver<List<BpPartnerDataContract.BpPartner>>(this) { partners ->
                partners.firstOrNull { it.code == partnerCode }?.let { partner ->
                    state = state.copy(showProgress = false, partner = partner)
                } ?: run { state = state.copy(showProgress = false) }
            })
            .addTo(disposables)
    }

    /**
     * isLogged is read when the default state is built and is not refreshed by anything here.
     */
    override fun getDefaultViewState(): BpLocationContract.BpLocationDetailsViewState =
        BpLocationContract.BpLocationDetailsViewState(isLogged = userUseCase.isLogged())
}
