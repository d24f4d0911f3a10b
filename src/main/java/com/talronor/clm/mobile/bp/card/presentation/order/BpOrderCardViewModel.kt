/*
 * Backs the card-order screen: it loads order-reason and order-type dictionaries, sends the order
 * request, and can fill the address fields from the device location. Every result goes through
 * setState on a copy of the current state. Failures are sent with postEvent as an ErrorResult. The
 * location path runs in two steps, getting the last location and then reverse-geocoding it, and it
 * fills the address only for Belgian results. Subscriptions are added to disposables so they end
 * with the view model.
 */
package com.talronor.clm.mobile.bp.card.presentation.order

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

import java.util.Locale

class BpOrderCardViewModel(val app: Application) : BaseViewModel<BpCardContract.BpOrderCardViewState>(app),
        BpCardContract.BpOrderCardViewModel {

    private val useCase: BpCardContract.BpCardUseCase = injector(app).instance()

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    private val locationUseCase: BpLocationContract.BpLocationUseCase = injector(app).instance()

    private val IDENTIFIER_ORDER_REASONS = "IDENTIFIER_ORDER_REASONS"
    private val IDENTIFIER_ORDER_TYPES = "IDENTIFIER_ORDER_TYPES"
    private val LANGUAGE = "LANGUAGE"
    /**
     * Compared with Address.countryCode. Only a match fills the address fields; any other code,
     * null included, is reported as an unsupported country.
     */
    private val COUNTRY_CODE_BELGIUM = "BE"
    /**
     * Used only when the stored language preference is null. A blank stored value is not replaced
     * here; getAddressFromLocation rejects it.
     */
    private val DEFAULT_LANGUAGE = "NL"

    /**
     * Both dictionary streams start when the view model is built and run on their own. Each onNext
     * replaces only its own list, so the order they arrive in does not matter. Errors are only
     * logged, so the list keeps its default from the initial state.
     */
    init {
        synchronizationUseCase.getDictionary(IDENTIFIER_ORDER_REASONS)
                .subscribeWith(object : DisposableObserver<List<Dictionary>>() {
                    override fun onComplete() {
                        ClmLogger.log("get dictionary completed")
                    }

                    override fun onNext(orderReasonList: List<Dictionary>) {
                        setState(state.copy(orderReasonList = orderReasonList))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }
                })
                .addTo(disposables)

        synchronizationUseCase.getDictionary(IDENTIFIER_ORDER_TYPES)
                .subscribeWith(object : DisposableObserver<List<Dictionary>>() {
                    override fun onComplete() {
                        ClmLogger.log("get dictionary completed")
                    }

                    override fun onNext(orderTypeList: List<Dictionary>) {
                        setState(state.copy(orderTypeList = orderTypeList))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }
                })
                .addTo(disposables)
    }

    /**
     * onSubscribe turns on progress before the request runs and registers the disposable. Success
     * sets isSuccessOrderCard. An error clears the flags and posts the original throwable inside
     * an ErrorResult.
     */
    override fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard) {
        useCase.orderCard(orderCard).subscribe(object : CompletableObserver {
            override fun onComplete() {
                setState(state.copy(isSuccessOrderCard = true, showProgress = false))
            }

            override fun onSubscribe(d: Disposable) {
                setState(state.copy(showProgress = true, updateAddressData = false))
                addToDisposables(d)
            }

            override fun onError(e: Throwable) {
                setState(state.copy(isSuccessOrderCard = false, showProgress = false, updateAddressData = false))
                ClmLogger.log("on error $e")
                postEvent(ErrorResult(e))
            }
        })
    }

    /**
     * Clears the one-shot flags after the view has acted on them, so a later state change does not
     * repeat a success or address update.
     */
    override fun rendered() {
        setState(state.copy(isSuccessOrderCard = false, showProgress = false, updateAddressData = false))
    }

    /**
     * doOnSubscribe shows progress before the location request starts. Progress stays on after
     * onSuccess, because getAddressFromLocation clears it on every path. Any location failure is
     * logged and posted as GetAddressException, not as the raw error.
     */
    override fun useCurrentLocationAction() {
        locationUseCase.getLastLocation()
                .doOnSubscribe { setState(state.copy(showProgress = true)) }
                .subscribeWith(object : DisposableSingleObserver<Location>() {
                    override fun onSuccess(t: Location) {
                        getAddressFromLocation(t)
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                        setState(state.copy(showProgress = false, updateAddressData = false))
                        postEvent(ErrorResult(BpCardContract.GetAddressException()))
                    }
                })
                .addTo(disposables)
    }

    /**
     * The geocoder locale comes from the stored language tag; for example, the fallback "NL" asks
     * for Dutch-language results. A blank language skips geocoding and reports GetAddressException
     * straight away.
     */
    private fun getAddressFromLocation(location: Location) {
        val language = getLanguage()
        if (language.isNotBlank()) {
            locationUseCase.getAddressFromLocation(location, Geocoder(app.baseContext, Locale.forLanguageTag(language)))
                    .subscribeWith(object : DisposableSingleObserver<List<Address>>() {
                        override fun onSuccess(addresses: List<Address>) {
                            // Only the first geocoder result is used. On an empty list the progress
                            // is cleared and a GetAddressException is posted.
                            val address = addresses.firstOrNull()

                            if (address != null) {
                                // The constant is the subject of the when and address.countryCode
                                // is the branch value, so the first branch runs only when
                                // countryCode equals "BE". For example, "FR" goes to the else
                                // branch.
                                when (COUNTRY_CODE_BELGIUM) {
                                    address.countryCode -> {
                                        // The Android Address getters can return null, and their
                                        // values are copied into the state without checks.
                                        // updateAddressData tells the view to take these fields.
                                        setState(state.copy(showProgress = false,
                                            updateAddressData = true,
                                            street = address.thoroughfare,
                                            streetNumber = address.subThoroughfare,
                                            zipCode = address.postalCode,
                                            city = address.locality))

                                        postEvent(BpCardContract.GetAddressSuccessResult())
                                    }
                                    else -> {
                                        setState(state.copy(showProgress = false, updateAddressData = false))
                                        postEvent(ErrorResult(BpCardContract.GetAddressUnsupportedCountryException()))
                                    }
                                }
                            } else {
                                setState(state.copy(showProgress = false, updateAddressData = false))
                                postEvent(ErrorResult(BpCardContract.GetAddressException()))
                            }
                        }

                        override fun onError(e: Throwable) {
                            ClmLogger.log(e.toString())
                            setState(state.copy(showProgress = false, updateAddressData = false))
                            postEvent(ErrorResult(BpCardContract.GetAddressException()))
                        }
                    })
                    .addTo(disposables)
        } else {
            setState(state.copy(showProgress = false, updateAddressData = false))
            postEvent(ErrorResult(BpCardContract.GetAddressException()))
        }
    }

    /**
     * A null preference becomes DEFAULT_LANGUAGE; any other value, blank included, is returned as
     * is.
     */
    private fun getLanguage(): String {
        return synchronizationUseCase.getLocalPreference(LANGUAGE) ?: DEFAULT_LANGUAGE
    }

    /**
     * The state used before the first setState, with empty lists and all flags off.
     */
    override fun getDefaultViewState(): BpCardContract.BpOrderCardViewState = BpCardContract.BpOrderCardViewState()
}
