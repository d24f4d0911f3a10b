/*
 * Holds the card-linking form state and runs the link request. The view feeds text through
 * cardNumberChanged and checks isCardNumberValid, then calls linkMyCard, which strips dashes,
 * turns on the progress flag and subscribes to the use case's Completable. Every result goes back
 * through setState on a copy of the current state, so fields a copy does not name keep their
 * values. Success sets linkSent. Four identifier error codes mark the field as wrong and show a
 * message. Any other failure clears the field error and posts an ErrorResult event.
 */
package com.talronor.clm.mobile.bp.card.presentation.link

import android.app.Application

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

class BpLinkCardViewModel(app: Application) : BaseViewModel<BpCardContract.BpCardLinkViewState>(app),
        BpCardContract.BpLinkCardViewModel {

    /**
     * Resolved once, when the view model is built, through the application's injector cast to
     * KodeinAwareBase; the cast throws if that injector is of another type.
     */
    private val useCase: BpCardContract.BpCardUseCase =
        (app.injector() as KodeinAwareBase).kodein.Instance(BpCardUseCaseType(), null)

    override fun getDefaultViewState(): BpCardContract.BpCardLinkViewState {
        return BpCardContract.BpCardLinkViewState()
    }

    override fun cardNumberChanged(cardNumber: String) {
        // Any edit clears the field error, so the message from a failed link does not stay while
        // the user corrects the number.
        setState(getState().copy(cardNumber = cardNumber, cardError = false))
    }

    override fun isCardNumberValid(): Boolean {
        // Rejects only empty or whitespace-only input; the format is not checked, so "12-34"
        // passes.
        return getState().cardNumber.isNotBlank()
    }

    override fun linkMyCard() {
        // Dashes are removed before sending, so "1234-5678" becomes "12345678"; other separators
        // such as spaces are kept.
        val card =
            BpCustomerCardDataContract.Request.BpLinkCard(
                identifierNo = getState().cardNumber.replace(
                    "-",
                    ""
                )
            )
        setState(getState().copy(showProgress = true))
        useCase
            .linkCard(card)
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    setState(getState().copy(cardError = false, linkSent = true, showProgress = false))
                }

                override fun onError(e: Throwable) {
                    // Failures that are not an ApiError, and codes not listed below, both take the
                    // same generic path.
                    if(e is ApiError) {
                        when (e.error) {
                            "IDENTIFIER_ALREADY_USED_BY_ACCOUNT", "IDENTIFIER_INVALID_ACCOUNT_TYPE_ASSIGNMENT", "IDENTIFIER_ALREADY_USED_BY_CUSTOMER", "IDENTIFIER_NOT_FOUND" -> {
                                // Prefers the first violation's message and falls back to the
                                // error's own message when violations is null or empty.
                                setState(
                                    getState().copy(
                                        error = e.violations?.firstOrNull()?.message ?: e.message,
                                        showProgress = false,
                                        cardError = true
                                    )
                                )
                            }
                            else -> {
                                // Generic failure: the form shows no field error and the error
                                // goes to the event channel instead.
                                setState(getState().copy(error = null, showProgress = false, cardError = false))
                                postEvent(ErrorResult(e))
                            }
                        }

                    } else {
                        setState(getState().copy(error = null, showProgress = false, cardError = false))
                        postEvent(ErrorResult(e))
                    }
                    // Logged for every failure, after the state has been updated.
                    ClmLogger.log("on error $e")

                }
            })
            .addTo(disposables)
    }
}
