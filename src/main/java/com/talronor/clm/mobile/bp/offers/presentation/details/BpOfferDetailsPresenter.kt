/*
 * Presents the offer details screen. It turns the view's accept and show-coupon clicks into
 * view-model calls, passes each view state to the view, and reacts to success results with a
 * snackbar, a local offer update or navigation. Moves to the map, a location, the station finder
 * or the coupon all go through the router with a route object. Analytics are logged when the
 * lifecycle reaches ON_START, and location type codes are resolved against the list held in the
 * view-model state.
 */
package com.talronor.clm.mobile.bp.offers.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationTrackResult
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract.AcceptOfferSuccessResult
import com.talronor.clm.mobile.bp.offers.BpOffersContract.AcceptedAndShowCouponsSuccessResult
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOfferDetailsView
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOfferDetailsViewModel
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOfferDetailsViewState
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes.BpOfferCouponRoute
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes.BpOfferLocationRoute
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes.BpOfferStationFinderRoute
import com.talronor.clm.mobile.bp.offers.BpOffersContract.ShowCouponSuccessResult
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class BpOfferDetailsPresenter(val router: Architecture.Router,
                              val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                              val view: BpOfferDetailsView,
                              viewModel: BpOfferDetailsViewModel,
                              private val analytics: ClmAnalytics,
                              uiEventHandler: Architecture.UiEventHandler,
                              val uiEventResolver: Architecture.UiEventResolver) : BasePresenter<BpOfferDetailsViewState, BpOfferDetailsViewModel>(viewModel, uiEventHandler), BpOffersContract.BpOfferDetailsPresenter {

    /**
     * Both click subscriptions are added to the disposables inherited from BasePresenter, so they
     * are managed together with the presenter's other subscriptions instead of being left
     * untracked.
     */
    init {
        view.onAcceptClick().subscribe({
            viewModel.acceptOffer()
        })
                .addTo(disposables)

        view.onShowCouponClick().subscribe({
            viewModel.showCoupon()
        })
                .addTo(disposables)
    }

    /**
     * Runs only when this presenter is registered as a lifecycle observer. It logs the details
     * view using the first and second values of the OFFERS_DETAILS pair.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Suppress("unused")
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.OFFERS_DETAILS.first, BpGoogleAnalyticsClassName.OFFERS_DETAILS.second)
    }

    override fun toMap() {
        router.nextScreen(BpOffersRoutes.BpOfferMapRoute)
    }

    /**
     * Hook from BasePresenter for state changes. All rendering is left to the view.
     */
    override fun onViewStateChanged(state: BpOfferDetailsViewState) {
        view.render(state)
    }

    /**
     * Both accept results show the same success message and mark the offer as accepted locally;
     * AcceptedAndShowCouponsSuccessResult and ShowCouponSuccessResult navigate to the coupon.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Any result type not matched here falls through to BasePresenter's own handling.
        when (successResult) {
            is AcceptOfferSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.labels_offer_details_accept_success, Architecture.UiEventResolver.Style.SUCCESS, Architecture.UiEventResolver.Duration.LONG)
                viewModel.updateOffer(true)
            }
            is AcceptedAndShowCouponsSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.labels_offer_details_accept_success, Architecture.UiEventResolver.Style.SUCCESS, Architecture.UiEventResolver.Duration.LONG)
                viewModel.updateOffer(true)
                // toCoupon runs after updateOffer, so the offer is already marked accepted locally
                // before the coupon screen opens.
                toCoupon()
            }
            is ShowCouponSuccessResult -> {
                toCoupon()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun toLocationDetails(locationId: Long) {
        router.nextScreen(BpOfferLocationRoute(BpLocationContract.BpLocationDetails(locationId)))
    }

    override fun goToStationFinder(locationsTrack: List<BpLocationTrackResult>) {
        // The view model converts the raw track results into the list that the station finder
        // route carries.
        router.nextScreen(BpOfferStationFinderRoute(viewModel.prepareLocationsList(locationsTrack)))
    }

    /**
     * Scans locationTypeList in order and returns the sflId of the first type whose code equals
     * typeCode. For example, typeCode "A" with types [A→x, A→y] yields x. A null typeCode and a
     * code with no match both give null.
     */
    override fun getLocationImageId(typeCode: String?): String? {
        if (typeCode == null) {
            return null
        }

        for (locationType in viewModel.state.locationTypeList) {
            if (typeCode == locationType.code) {
                return locationType.sflId
            }
        }

        return null
    }

    private fun toCoupon(){
        // Navigation happens only when couponId is non-null. Otherwise the call does nothing and
        // the details screen stays in place.
        viewModel.couponId?.toLong()?.let {
            router.nextScreen(BpOfferCouponRoute(it))
        }
    }
}
