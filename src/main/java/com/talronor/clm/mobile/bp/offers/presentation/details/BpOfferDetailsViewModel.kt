/*
 * Loads one offer's details into view state as soon as the view model is built. It subscribes to
 * the offer, stores it, and then looks up the locations whose code matches one of the offer's
 * location codes. Separately, it loads the location-type dictionary. Each result is written by
 * copying the current state, so results may arrive in any order and each one replaces only its own
 * field. Every subscription is added to disposables, so its lifetime follows the view model's.
 */
package com.talronor.clm.mobile.bp.offers.presentation.details

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.realm.RealmList

class BpOfferDetailsViewModel(val app: Application, override val offerId: String) : BpOffersContract.BpOfferDetailsViewModel, BaseViewModel<BpOffersContract.BpOfferDetailsViewState>(app) {

    override var couponId: Long? = null
        private set

    /**
     * Holds the flag passed to updateOffer, and is set only after that update completes.
     */
    private var show: Boolean = false

    private val offerUseCase: BpOffersContract.BpOfferUseCase
    private val locationUseCase: BpLocationContract.BpLocationUseCase
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase

    /**
     * Key under which the synchronization use case is asked for the location-type dictionary.
     */
    private val LOCATION_TYPES = "LOCATION_TYPES"

    override fun getDefaultViewState() = BpOffersContract.BpOfferDetailsViewState()

    /**
     * The use cases are resolved from the application injector here, before the subscriptions
     * below use them.
     */
    init {
        offerUseCase = injector(app).instance()
        locationUseCase = injector(app).instance()
        synchronizationUseCase = injector(app).instance()

        // The offer arrives wrapped in ClmOptional; an empty value leaves the state untouched and
        // starts no location lookup.
        offerUseCase.getOffer(offerId).subscribeWith(
                ViewModelObserver<ClmOptional<BpOfferDataContract.BpOffer>>(this) {
                    it.value?.let {
                        setState(getState().copy(offer = it))
                        // The offer's stations; with no codes the IN filter would match every one.
                        (it as? BpOffer)?.locationCodes?.takeIf { it.isNotEmpty() }?.let { getLocations(it) }
                    }
                }).addTo(disposables)

        synchronizationUseCase.getDictionary(LOCATION_TYPES).subscribeWith(
                ViewModelObserver<List<Dictionary>>(this) {
                    // Stores the dictionary entries as the BpDictionary list that the state's
                    // locationTypeList holds.
                    setState(getState().copy(locationTypeList = it as List<BpDictionary>))
                }).addTo(disposables)
    }

    override fun showCoupon() {
    }

    /**
     * Collects location ids in track order, skipping any result whose location or id is null; for
     * example, three results where the second has no location give two ids.
     */
    override fun prepareLocationsList(locationsTrack: List<BpLocationContract.BpLocationTrackResult>): BpOffersContract.BpLocationList {
        with(BpOffersContract.BpLocationList(ArrayList())) {
            locationsTrack.forEach { trackResult ->
                trackResult.location?.id?.let {
                    this.locations.add(it)
                }
            }
            return this
        }
    }

    /**
     * Builds a code filter from the offer's location codes and replaces the state's locations with
     * whatever the location use case returns for it.
     */
    private fun getLocations(locationCodes: RealmList<out BpOfferDataContract.BpRealmString>) {
        val filter = CLMFilterPredicate()
        val list: ArrayList<CLMFilterPredicate.PredicateFilterDataSingle> = ArrayList()
        // For example, codes A and B become two active single entries, which are grouped under the
        // field code below.
        val mapped = locationCodes.map { it.stringValue }.toList()
        mapped.forEach {
            list.add(CLMFilterPredicate.PredicateFilterDataSingle(
                    true,
                    fieldValue = it
            ))
        }

        // With IN, a location matches when its code equals any one of the given codes.
        filter.typesFilter.add(CLMFilterPredicate.PredicateFilterDataAll(
                nameField = "code",
                isActive = true,
                typesFilter = list,
                typeFilterInDataBase = CLMFilterPredicate.TypeFilter.IN
        ))

        locationUseCase.getLocations(filter)
                .subscribeWith(ViewModelObserver<List<BpLocationContract.BpLocationTrackResult>>(this) {
                    setState(getState().copy(locations = it))
                }).addTo(disposables)
    }

    /**
     * The flag is recorded only in the completion callback, so if the update fails the previous
     * value stays.
     */
    override fun updateOffer(showCouponButton: Boolean) {
        offerUseCase.updateOffer(offerId).subscribeWith(ViewModelCompletableObserver(this) {
            this@BpOfferDetailsViewModel.show = showCouponButton
        }).addTo(disposables)
    }


    override fun acceptOffer() {

    }
}
