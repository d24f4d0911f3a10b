/*
 * Drives the basket summary screen. It turns view clicks into router moves or view model calls,
 * renders each view state, and routes to payment confirmation once a transaction succeeds. It also
 * opens BpOtpInsertCodeDialog for one-time-password steps, passing itself as the dialog's listener
 * so the SMS code, verify, resend and close events come back here and go to the view model. API
 * validation errors on the delivery address become a snackbar, and every other result goes to the
 * BasePresenter handlers.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToLong

class BpBasketSummaryPresenter(val view: BpBasketContract.BpBasketSummaryView,
                               viewModel: BpBasketContract.BpBasketSummaryViewModel,
                               val router: Architecture.Router,
                               val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                               private val analytics: ClmAnalytics,
                               uiEventHandler: Architecture.UiEventHandler,
                               val uiEventResolver: Architecture.UiEventResolver
                               ) :
    BasePresenter<BpBasketContract.BpBasketSummaryViewState, BpBasketContract.BpBasketSummaryViewModel>(viewModel, uiEventHandler), BpBasketContract.BpBasketSummaryPresenter, BpOtpContract.BpOtpListener {

    /**
     * The subscriptions are made once at construction and collected in the inherited disposables.
     * Address and payment clicks only route; order clicks start the order in the view model.
     */
    init {
        view.addressChangeClicks().subscribe { router.nextScreen(BpBasketContract.BpBasketRoute.BasketChangeAddressRoute) }.addTo(disposables)
        view.orderClicks().subscribe { viewModel.order() }.addTo(disposables)
        view.paymentChangeClicks().subscribe { router.nextScreen(BpBasketContract.BpBasketRoute.BasketChangePaymentRoute) }.addTo(disposables)
    }

    /**
     * A successful state that carries a transaction routes to confirmation instead of rendering.
     * transactionSuccessful is reset to null first, so a later emission of the same state renders
     * rather than routing a second time.
     */
    override fun onViewStateChanged(state: BpBasketContract.BpBasketSummaryViewState) {
        if (state.transactionSuccessful == true && state.basketTransaction != null) {
            viewModel.state.transactionSuccessful = null
            // moneyPrice is passed in hundredths, e.g. 12.34 becomes 1234; roundToLong rounds to the
            // nearest hundredth.
            router.nextScreen(BpBasketContract.BpBasketRoute.PaymentConfirmationRoute(
                    BpBasketContract.BpPaymentConfirmationArgs(
                            state.basketTransaction!!.issuedCoupons,
                            state.basketTransaction!!.orderId,
                            state.basketTransaction!!.moneyPrice.times(100).roundToLong()))
            )
        } else {
            view.render(state)
        }
    }

    /**
     * A resend-code success reopens the OTP dialog with the flag set to true. Every other success
     * goes to the base handling.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        if (successResult is BpBasketContract.BasketSummaryOtpSendCodeAgainSuccessResult) {
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
        } else {
            super.handleSuccessEvent(successResult)
        }
    }

    /**
     * BasketShowOtpResult arrives as an error cause but means the OTP dialog should open, with the
     * flag set to false. Only an ApiError whose error is "VALIDATION_ERROR" gets the address
     * check.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        val error = errorResult.cause
        when {
            error is BpBasketContract.BasketShowOtpResult -> navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
            error is ApiError && error.error == "VALIDATION_ERROR" -> handleValidationError(error)
            else -> super.handleErrorEvent(errorResult)
        }
    }

    /**
     * Validation errors that are not about the address are wrapped again and passed straight to
     * the base handler, skipping this class's own handleErrorEvent override.
     */
    private fun handleValidationError(error: ApiError) {
        if (isAddressViolated(error))
        {
            uiEventResolver.showSnackbar(R.string.labels_redemption_basket_error_addressValidationError, Architecture.UiEventResolver.Style.ERROR,
                Architecture.UiEventResolver.Duration.LONG)
        } else {
            super.handleErrorEvent(ErrorResult(error));
        }

    }

    /**
     * Returns true for the first violation whose path starts with the delivery-address field name,
     * which includes nested paths under that field. It returns false when no path matches or when
     * violations is null.
     */
    private fun isAddressViolated(error: ApiError) : Boolean {
        error.violations?.let { violations ->
            for (violation in violations) {
                if(violation.path.startsWith(BpBasketDataContract.Request.BpOrderRequest.FIELD_DELIVERY_ADDRESS))
                {
                    return true;
                }
            }
            return false;
        } ?: return false;
    }

    /**
     * Linear search over the cached regions, where the first match wins. It returns an empty
     * string when the regions are null or no code matches.
     */
    override fun getRegionName(regionCode: String): String {
        viewModel.state.regions?.forEach {
            if (it.code == regionCode) return it.name
        }
        return ""
    }

    /**
     * From here on, the listener callbacks from the OTP dialog forward to the view model. Closing
     * the dialog only hides the progress indicator.
     */
    override fun onSmsCodeChanged(smsCode: String) {
        viewModel.onSmsCodeChanged(smsCode)
    }

    override fun onVerifyClicked() {
        viewModel.onVerifyClicked()
    }

    override fun onSendAgainClicked() {
        viewModel.onSendAgainClicked()
    }

    override fun onCloseClicked() {
        viewModel.hideProgress()
    }

}
