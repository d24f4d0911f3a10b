/*
 * Presenter for the card-order form. In init it subscribes to the send and location clicks; sends
 * are checked for required fields before going to the view model. The location provider is added
 * to the callbacks handler on ON_CREATE and removed on ON_DESTROY, so permission callbacks can
 * reach it while the screen exists. View states, success results and error results arrive through
 * the base presenter's handlers.
 */
package com.talronor.clm.mobile.bp.card.presentation.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.location.LocationContract

import io.reactivex.rxkotlin.addTo

class BpOrderCardPresenter(
        val view: BpCardContract.BpOrderCardView,
        viewModel: BpCardContract.BpOrderCardViewModel,
        private val router: Architecture.Router,
        private val locationProvider: LocationContract.LocationProvider,
        private val callbacksHandler: Architecture.CLMCallbacksHandler,
        private val analytics: ClmAnalytics,
        private val uiEventHandler: Architecture.UiEventHandler,
        val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpCardContract.BpOrderCardViewState, BpCardContract.BpOrderCardViewModel>(viewModel, uiEventHandler),
        BpCardContract.BpOrderCardPresenter,
        LocationContract.LocationProvider.Listener {

    init {
        view.onOrderCardPressed().subscribe {
            onSendClick()
        }.addTo(disposables)
        view.onLocationPressed().subscribe{
            onLocationClick()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_REQUEST.first,BpGoogleAnalyticsClassName.LOYALTY_CARDS_REQUEST.second)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {callbacksHandler.addCallback(locationProvider)}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {callbacksHandler.removeCallback(locationProvider)}

    /**
     * A successful order is never rendered: the keyboard is hidden, the model is marked rendered,
     * and only then does the router move to the next screen.
     */
    override fun onViewStateChanged(state: BpCardContract.BpOrderCardViewState) {
        if (state.isSuccessOrderCard) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        } else {
            view.render(state)
        }
    }

    /**
     * Only an address-lookup success shows a long success snackbar; every other success result
     * goes to the base handler.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) = when (successResult) {
        is BpCardContract.GetAddressSuccessResult -> {
            uiEventResolver.showSnackbar(R.string.order_card_location_success,
                    Architecture.UiEventResolver.Style.SUCCESS,
                    Architecture.UiEventResolver.Duration.LONG)
        }
        else -> super.handleSuccessEvent(successResult)
    }

    /**
     * Branches on the error's cause, not on the result type. A general address failure and an
     * unsupported country each show their own long error snackbar; any other cause falls to the
     * base handler.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) = when (errorResult.cause) {
        is BpCardContract.GetAddressException -> {
            uiEventResolver.showSnackbar(R.string.order_card_location_error,
                    Architecture.UiEventResolver.Style.ERROR,
                    Architecture.UiEventResolver.Duration.LONG)
        }
        is BpCardContract.GetAddressUnsupportedCountryException-> {
            uiEventResolver.showSnackbar(R.string.order_card_location_not_supported,
                    Architecture.UiEventResolver.Style.ERROR,
                    Architecture.UiEventResolver.Duration.LONG)
        }
        else -> super.handleErrorEvent(errorResult)
    }

    /**
     * The steps run in order: hide the keyboard, move focus to the toolbar, invalidate the form,
     * then read the data. If any required field is empty, the view scrolls to the error and
     * nothing is ordered.
     */
    private fun onSendClick() {
        view.hideKeyboard()
        view.requestToolbarFocus()
        view.invalidateForm()
        val filledModel = view.getRequestData()
        if (allRequiredDataExist(filledModel)) viewModel.orderCard(filledModel) else view.scrollToError()
    }

    /**
     * Without permission, the request names this presenter as listener, and the location action
     * waits for onLocationPermissionGranted. With permission, it runs at once.
     */
    private fun onLocationClick() {
        if (!locationProvider.isLocationPermissionGranted()) {
            locationProvider.requestLocationPermission(this)
        } else {
            viewModel.useCurrentLocationAction()
        }
    }

    /**
     * Required only means non-empty, so whitespace still passes. For example, a form with every
     * field filled except an empty postalCode returns false.
     */
    private fun allRequiredDataExist(filledModel: BpCustomerCardDataContract.Request.BpOrderCard)=
            filledModel.channel.isNotEmpty()
            && filledModel.orderReason.isNotEmpty()
            && filledModel.orderType.isNotEmpty()
            && filledModel.address.street.isNotEmpty()
            && filledModel.address.house.isNotEmpty()
            && filledModel.address.postalCode.isNotEmpty()
            && filledModel.address.city.isNotEmpty()
            && filledModel.address.country.isNotEmpty()

    /**
     * Runs the same action as a location click that already had permission.
     */
    override fun onLocationPermissionGranted() {
        viewModel.useCurrentLocationAction()
    }

    override fun onLocationPermissionDenied() {
        // Nothing to do when the permission is denied.
    }
}
