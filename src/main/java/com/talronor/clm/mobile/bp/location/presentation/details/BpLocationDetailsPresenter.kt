/*
 * Presents a location details screen. On create it logs an analytics view and registers the
 * call-phone provider with the callbacks handler, and it unregisters the provider on destroy. Each
 * new view state may ask the view model for a real distance before it is rendered. The call
 * permission flow ends in a call to the address phone, and offer clicks are routed to the offer
 * list or offer details screens.
 */
package com.talronor.clm.mobile.bp.location.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class BpLocationDetailsPresenter(
        private val view: BpLocationContract.BpLocationDetailsView,
        viewModel: BpLocationContract.BpLocationDetailsViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        private val callPhoneProvider: BpLocationContract.BpCallPhoneProvider,
        private val callbacksHandler: Architecture.CLMCallbacksHandler,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpLocationContract.BpLocationDetailsViewState, BpLocationContract.BpLocationDetailsViewModel>(viewModel, uiEventHandler),
        BpLocationContract.BpLocationDetailsPresenter,
        BpLocationContract.BpCallPhoneProvider.Listener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_DETAILS.first, BpGoogleAnalyticsClassName.LOCATIONS_DETAILS.second)
        // Paired with the removal in onDestroy, so the provider stays registered only for the
        // lifetime of the screen.
        callbacksHandler.addCallback(callPhoneProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(callPhoneProvider)
    }

    override fun onViewStateChanged(state: BpLocationContract.BpLocationDetailsViewState) {
        val lastKnownLocation = state.lastKnownLocation
        val location = state.location
        // A distance request needs all three conditions; for example, if shouldGetRealDistance is
        // true but location is null, no request is made.
        if(state.shouldGetRealDistance && lastKnownLocation != null && location != null) {
            val address = location.address
            // Without an address there are no coordinates to measure to, so the request is
            // skipped.
            if (address != null) {
                viewModel.getRealDistance(lastKnownLocation, LatLng(address.latitude, address.longitude))
            }
        }
        // Rendering happens whether or not a distance request was made, so the view may show a
        // state that still has no distance result.
        view.render(state)
    }

    override fun renderView() {
        view.render(viewModel.state)
    }

    override fun askForPermission() {
        // If permission is already granted, nothing happens here and no listener callback fires.
        if (!callPhoneProvider.isCallPhonePermissionGranted()) {
            callPhoneProvider.requestCallPhonePermission(this)
        }
    }

    override fun setFavouriteFlag(value: Boolean) {
        viewModel.setFavouriteFlag(value)
    }

    override fun isCallPhonePermissionGranted(): Boolean {
        return callPhoneProvider.isCallPhonePermissionGranted()
    }

    override fun onCallPhonePermissionGranted() {
        val location = viewModel.state.location
        // The phone is null when the location or its address is missing, and it is passed to the
        // view unchanged.
        val phone = location?.address?.phone
        view.startCallActivity(phone)
    }

    /**
     * A denial is ignored, and nothing is shown to the user.
     */
    override fun onCallPhonePermissionDenied() {}

    override fun onMoreOffersClicked() {
        router.nextScreen(BpLocationContract.BpLocationRoutes.BpLocationOfferListRoute)
    }

    override fun onOfferClicked(offerCode: String) {
        router.nextScreen(BpLocationContract.BpLocationRoutes.BpLocationOfferDetailsRoute(offerCode))
    }
}
