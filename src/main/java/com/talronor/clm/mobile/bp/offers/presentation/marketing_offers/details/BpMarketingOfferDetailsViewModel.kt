/*
 * Backs a marketing offer details screen for one fixed offer id. Construction starts loading the
 * offer, and a loaded offer triggers a closest-location lookup for its partner. Accepting the
 * offer runs the accept and then an offer refresh. Results go into the view state or into posted
 * events, and every subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details

import android.app.Application

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpMarketingOfferDetailsViewModel(
    val app: Application,
    private val offerId: String,
) : BaseViewModel<BpOffersContract.BpMarketingOfferDetailsViewState>(app),
    BpOffersContract.BpMarketingOfferDetailsViewModel {

    /**
     * Declared above the init block, so it is already assigned when init calls getOffer, since
     * Kotlin runs initializers in declaration order; moving it below init would leave it unset at
     * that call.
     */
    private val offerUseCase: BpOffersContract.BpOfferUseCase = app.injector().instance()
    private val locationUseCase: BpLocationContract.BpLocationUseCase = app.injector().instance()
    /**
     * Radius passed to the partner location lookup; no shown code changes it from 30.
     */
    private var nearbyRadius = 30

    init {
        getOffer()
    }

    override fun getDefaultViewState() = BpOffersContract.BpMarketingOfferDetailsViewState()

    /**
     * An empty optional leaves showProgress true, because only a present offer or an error clears the
     * flag.
     */
    private fun getOffer() {
        offerUseCase.getOffer(offerId)
            .doOnSubscribe { setState(state.copy(showProgress = true)) }
            .doOnError { setState(state.copy(showProgress = false)) }
            .subscribeWith(ViewModelObserver<ClmOptional<BpOfferDataContract.BpOffer>>(this) { offer ->
                offer.value?.let { offerOptional ->
                    setState(state.copy(offer = offerOptional, showProgress = false))
                    // Runs only after the offer is stored, because the lookup reads state.offer
                    // for the partner.
                    getClosestLocationData()
                }
            }).addTo(disposables)
    }

    override fun acceptOffer() {
        // updateOffers(true) starts only after the accept completes. A failure in either step
        // posts AcceptOfferException instead of the success event.
        offerUseCase.acceptOffer(offerId)
            .andThen(offerUseCase.updateOffers(true))
            .doOnError {
                postEvent(ErrorResult(BpOffersContract.AcceptOfferException()))
            }
            .subscribeWith(ViewModelCompletableObserver(this) {
                postEvent(BpOffersContract.AcceptOfferSuccessResult())
            })
            .addTo(disposables)
    }


    private fun getClosestLocationData() {
        // A null offer, a null partner or an empty partner gives 0, which skips the lookup, so the
        // non-null assertion below only runs with a present offer.
        if ((state.offer?.partner?.length ?: 0) > 0) {
            locationUseCase
                .getClosestLocationByPartner(nearbyRadius, state.offer!!.partner)
                .subscribeWith(ViewModelSingleObserver<BpLocationContract.BpLocationTrackResult>(this) {
                    setState(state.copy(locationTrackResult = it))
                })
                .addTo(disposables)
        }
    }
}
