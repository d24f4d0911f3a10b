/*
 * Drives a points-transfer form. The two change handlers store the typed points and card number
 * and clear the error flags, and the validation methods read that same state. transferPoints then
 * sends a request built from it. All progress and error feedback is published as copies of a
 * single view state. A successful transfer records the transaction id and then starts a customer
 * update and a customer fetch whose results are only logged, while failures become either
 * field-level errors for two known codes or a posted ErrorResult event.
 */
package com.talronor.clm.mobile.bp.transfer_points

import android.app.Application

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract.BpTransferPointsUseCase
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract.BpTransferPointsViewState
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract.Request.BpTransferPointsRequest
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract.Response.BpTransferPointsResponse
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract.MemberUseCase
import com.github.salomonbrys.kodein.instance

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BpTransferPointsViewModel(app: Application) : BaseViewModel<BpTransferPointsViewState>(app),
        BpTransferPointsContract.BpTransferPointsViewModel {

    /**
     * Both use cases are resolved from the application's Kodein injector once, when the view model
     * is created.
     */
    private val useCase: BpTransferPointsUseCase = app.injector().instance()
    private val memberUseCase: MemberUseCase = app.injector().instance()

    override fun getDefaultViewState(): BpTransferPointsViewState =
            BpTransferPointsViewState()

    override fun transferPoints() {
        // The card number is sent without its dash separators
        val request = BpTransferPointsRequest(points = state.points, targetIdentifierNo = state.cardNumber.replace("-", ""))
        // Progress is switched on before subscribing, and each success and error branch below
        // switches it off again.
        state = state.copy(showProgress = true)
        useCase.transferPoints(request)
                .subscribeWith(object : DisposableSingleObserver<BpTransferPointsResponse>() {
                    override fun onSuccess(t: BpTransferPointsResponse) {
                        // caseSent and transactionId are what the view sees of a finished
                        // transfer; the two follow-up calls below only log their outcome and never
                        // touch the state.
                        state = state.copy(showProgress = false, caseSent = true, transactionId = t.transactionId,
                                cardError = false)
                        // Both follow-up subscriptions are tracked in disposables alongside the
                        // transfer subscription itself.
                        memberUseCase.updateCustomer(true).subscribeBy(
                                onError = { ClmLogger.log(it.message ?: "") },
                                onComplete = { ClmLogger.log("update customer transfer smiles") }
                        ).addTo(disposables)
                        memberUseCase.getCustomer().subscribeBy(
                                onError = { ClmLogger.log(it.message ?: "") },
                                onNext = { ClmLogger.log("get customer transfer smiles") }
                        ).addTo(disposables)
                    }

                    override fun onError(e: Throwable) {
                        if (e is ApiError) {
                            when (e.error) {
                                IDENTIFIER_NOT_FOUND -> {
                                    // Only the first violation message is shown, falling back to
                                    // the error's own message when the violation list is null or empty; the
                                    // card field is flagged and the points flag cleared.
                                    state = state.copy(showProgress = false, error = e.violations?.firstOrNull()?.message
                                            ?: e.message, cardError = true, pointsError = false)
                                }
                                // Mirrors the case above, except that the points field is flagged
                                // instead of the card field.
                                TRN_NOT_ENOUGH_POINTS -> {
                                    state = state.copy(showProgress = false, error = e.violations?.firstOrNull()?.message
                                            ?: e.message, cardError = false, pointsError = true)
                                }
                                else -> {
                                    // Unrecognised API error codes clear the message and every
                                    // field flag, leaving display of the failure to observers of
                                    // the posted event.
                                    state = state.copy(showProgress = false, error = null,
                                            cardError = false, pointsError = false)
                                    postEvent(ErrorResult(e))
                                }
                            }
                        } else {
                            // Failures that are not ApiError take the same path as unrecognised
                            // codes.
                            state = state.copy(showProgress = false, error = null,
                                    cardError = false, pointsError = false)
                            postEvent(ErrorResult(e))
                        }
                        ClmLogger.log("on error ${e}")
                    }
                }).addTo(disposables)
    }

    override fun pointsChanged(points: String) {
        // Editing either field clears all three error flags, so a server error shown earlier
        // disappears as soon as the user types again.
        state = state.copy(points = points, cardError = false, pointsError = false,
                pointsValueError = false)
    }

    override fun cardNumberChanged(cardNumber: String) {
        state = state.copy(cardNumber = cardNumber, cardError = false, pointsError = false,
                pointsValueError = false)
    }

    /**
     * Only emptiness is checked, so a field holding just spaces counts as filled.
     */
    override fun allFieldsFilled(): Boolean =
            state.points.isNotEmpty() && state.cardNumber.isNotEmpty()

    /**
     * Rejects only a value that parses as a Long equal to zero: "0" and "000" fail, while "",
     * "abc" and "50" pass. Each call also rewrites pointsValueError and clears cardError, so
     * validating changes the displayed state.
     */
    override fun isPointsValueValid(): Boolean {
        if (state.points.isNotEmpty()) {
            if (state.points.toLongOrNull() != null && state.points.toLong() == 0L) {
                state = state.copy(cardError = false, pointsValueError = true)
                return false
            }
        }
        state = state.copy(cardError = false, pointsValueError = false)
        return true
    }

    companion object {
        /**
         * Error codes compared against ApiError.error to decide which form field receives the
         * violation message.
         */
        val IDENTIFIER_NOT_FOUND = "IDENTIFIER_NOT_FOUND"
        val TRN_NOT_ENOUGH_POINTS = "TRN_NOT_ENOUGH_POINTS"
    }
}
