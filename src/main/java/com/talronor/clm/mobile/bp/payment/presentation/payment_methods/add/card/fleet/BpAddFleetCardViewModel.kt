/*
 * Holds the fleet card entry form and enrolls the card with the payment service. The text-change
 * handlers copy typed values into the immutable view state. isValidateFields checks those values
 * and sets per-field error flags. addButtonPressed sends the stored number and code, together with
 * the payment identifiers, then writes either the returned mopId or an error outcome back into
 * state. Every change replaces state with a copy, and the Rx subscription is added to disposables
 * so it is released with the view model.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

class BpAddFleetCardViewModel(app: Application)
    : BaseViewModel<BpPaymentContract.BpAddFleetCardViewState>(app), BpPaymentContract.BpAddFleetCardViewModel {

    /**
     * Both use cases are resolved from the application's Kodein injector when the view model is
     * constructed.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase = app.injector().instance()

    /**
     * Only the number is replaced, so error flags from an earlier validation stay until the next
     * validation or submit.
     */
    override fun cardNumberChanged(cardNumber: String) {
        state = state.copy(cardNumber = cardNumber)
    }

    override fun securityCodeChanged(securityCode: String) {
        state = state.copy(securityCode = securityCode)
    }

    override fun addButtonPressed() {
        // When getPaymentIdentifiers returns null, nothing is sent and state is left as it was.
        // Otherwise, subscribing shows the progress bar and clears both internal error flags
        // before the request runs.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { paymentIdentifiers ->
            paymentUseCase.enrollPaymentMethod(
                body = BpPaymentDataContract.Request.BpEnrollPaymentMethod(
                    type = BpPaymentDataContract.TYPE_FLEET,
                    uuidEnc = paymentIdentifiers.uuidEncryption,
                    uuidApp = paymentIdentifiers.uuidApplication,
                    pan = state.cardNumber,
                    cdc = state.securityCode
                )
            )
                .doOnSubscribe { state = state.copy(showProgressBar = true, showInternalError = false, showInternalInvalidError = false) }
                .subscribeWith(object : DisposableSingleObserver<BpPaymentDataContract.Response.BpEnrollPaymentMethod>() {
                    override fun onSuccess(paymentMethod: BpPaymentDataContract.Response.BpEnrollPaymentMethod) {
                        // A non-null mopId in state is how a successful enrollment reaches the
                        // observing view.
                        state = state.copy(showProgressBar = false, mopId = paymentMethod.mopId)
                    }

                    override fun onError(e: Throwable) {
                        // Only ApiError carries a server error code. Cancelled and expired codes
                        // are shown inline against the card number field with the server's
                        // message. Every other failure clears the message and is posted as an
                        // ErrorResult.
                        if (e is ApiError) {
                            when (e.error) {
                                // Cancelled and expired cards produce identical state, both
                                // pointing at the card number field.
                                BpPaymentDataContract.ENROLL_CARD_CANCELLED -> {
                                    state = state.copy(
                                        showProgressBar = false,
                                        message = e.message,
                                        fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.FLEET_CARD_NUMBER
                                    )
                                }
                                BpPaymentDataContract.ENROLL_CARD_EXPIRED -> {
                                    state = state.copy(
                                        showProgressBar = false,
                                        message = e.message,
                                        fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.FLEET_CARD_NUMBER
                                    )
                                }
                                else -> {
                                    state = state.copy(
                                        showProgressBar = false,
                                        message = null,
                                        fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.UNDEFINED
                                    )
                                    // The throwable goes out as a separate event as well as the
                                    // state change, so generic error handling receives the
                                    // exception itself.
                                    postEvent(ErrorResult(e))
                                }
                            }
                        } else {
                            // Any throwable that is not an ApiError takes the same path as an
                            // unrecognised API error code.
                            state = state.copy(
                                showProgressBar = false,
                                message = null,
                                fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.UNDEFINED
                            )
                            postEvent(ErrorResult(e))
                        }
                    }
                })
                .addTo(disposables)
        }
    }

    override fun isValidateFields(): Boolean {
        // Both flags are reset first, so a field that now passes does not keep an error from the
        // previous check. Because both checks write fieldType, the security code check wins when
        // both fail. For example, an empty number with a blank code ends with showInternalError
        // true and fieldType SECURITY_CODE.
        state = state.copy(showInternalError = false, showInternalInvalidError = false)
        // Non-short-circuit so both fields get their error state updated
        return isValidateCardNumber() and isValidateSecurityCode()
    }

    private fun isValidateCardNumber(): Boolean {
        return when {
            // Elvis binds tighter than ==, so a null number and an empty number both count as
            // length 0.
            state.cardNumber?.length ?: 0 == 0 -> {
                state = state.copy(
                    showProgressBar = false,
                    showInternalError = true,
                    message = null,
                    fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.FLEET_CARD_NUMBER
                )
                false
            }
            // Lengths 1 to 5 set the invalid flag rather than the empty flag. For example, "12345"
            // fails and "123456" passes. No upper length or character check is made.
            state.cardNumber?.length ?: 0 < 6 -> {
                state = state.copy(
                    showProgressBar = false,
                    showInternalInvalidError = true,
                    message = null,
                    fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.FLEET_CARD_NUMBER
                )
                false
            }
            else -> true
        }
    }

    private fun isValidateSecurityCode(): Boolean {
        // A null, empty or whitespace-only code fails. For example, "   " is blank.
        return if (state.securityCode?.isBlank() ?: true) {
            state = state.copy(
                showProgressBar = false,
                showInternalError = true,
                message = null,
                fieldType = BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.SECURITY_CODE
            )
            false
        } else true
    }

    /**
     * The initial state comes from the state class's constructor defaults.
     */
    override fun getDefaultViewState(): BpPaymentContract.BpAddFleetCardViewState = BpPaymentContract.BpAddFleetCardViewState()
}
