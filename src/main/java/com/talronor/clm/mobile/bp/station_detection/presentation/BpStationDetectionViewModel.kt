/*
 * Drives a screen that finds nearby stations and keeps an immutable view state, replacing it
 * through copy on every change. On creation it loads the payment radius and minimum accuracy
 * parameters, refreshes stored locations, reads whether the location provider is enabled, fetches
 * payment methods and loads the location type dictionary. refreshClosestStationData keeps a single
 * location subscription in locationDisposable and preselects the first result. Each refresh also
 * sets timeout to false, and a timer sets it back to true.
 */
package com.talronor.clm.mobile.bp.station_detection.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationTrackResult
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationUseCase
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentUseCase
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract.BpPaymentIdentifierUseCase
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract.BpStationDetectionRoutes
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract.BpStationDetectionViewState
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.Pair

class BpStationDetectionViewModel(val app: Application, override val route: BpStationDetectionRoutes) : BaseViewModel<BpStationDetectionViewState>(app), BpStationDetectionContract.BpStationDetectionViewModel {

    private val locationUseCase: BpLocationUseCase = injector(app).instance()
    private val synchronizationUseCase: SynchronizationUseCase = injector(app).instance()
    private val paymentUseCase: BpPaymentUseCase = injector(app).instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierUseCase = injector(app).instance()

    private val TIMEOUT = 20000L
    private var locationDisposable: Disposable? = null

    /**
     * Defaults used until both parameters arrive, and kept whenever a parameter is absent.
     */
    private var paymentRadius = 1.0
    private var accuracy = 1.0f

    private val LOCATION_TYPES = "LOCATION_TYPES"

    init {
        state = state
        // zip emits only after both parameter streams have emitted, so the first automatic refresh
        // runs with both values loaded. An empty optional gives null and falls back to the
        // default: a radius of "2.5" with no accuracy parameter gives paymentRadius 2.5 and
        // accuracy 1.0f.
        Observable.zip(
            synchronizationUseCase.getParameter("LOCATION_PAYMENT_RADIUS"),
            synchronizationUseCase.getParameter("LOCATION_PAYMENT_MIN_ACCURACY"),
            BiFunction<ClmOptional<Parameter>, ClmOptional<Parameter>, Pair<Parameter?, Parameter?>>
            { radiusParameter, accuracyParameter -> Pair(radiusParameter.value, accuracyParameter.value) }
        ).subscribeWith(ViewModelObserver(this, showError = false, onNext = { params ->
            paymentRadius = params.first?.value?.toDouble() ?: 1.0
            accuracy = params.second?.value?.toFloat() ?: 1.0f
            refreshClosestStationData()
        })).addTo(disposables)
        updateLocations()
        getLocationPermission()
        updatePaymentMethods()
        // Each emission of the LOCATION_TYPES dictionary replaces locationTypeList as a whole.
        // Errors are handled with showError = false.
        synchronizationUseCase.getDictionary(LOCATION_TYPES)
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false,
                    onNext = { types ->
                        state = state.copy(locationTypeList = types as List<BpDictionary>)
                    })).addTo(disposables)
    }

    private fun updatePaymentMethods() {
        // When getPaymentIdentifiers returns null, no fetch is made. Otherwise payment methods are
        // fetched for its uuidApplication.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let {
            paymentUseCase.fetchPaymentMethods(it.uuidApplication, true)
                .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                .addTo(disposables)
        }
    }

    override fun getDefaultViewState() = BpStationDetectionViewState()

    override fun refreshClosestStationData() {
        startTimer()
        // The previous location stream is disposed before a new one starts, so repeated refreshes
        // never leave two streams writing to the state.
        locationDisposable?.dispose()
        locationUseCase.getGoodLocations(paymentRadius, accuracy)
            .subscribeBy(onNext = {
                state = state.copy(closestStationError = null, selectedItemId = prepareFirstSelectedItem(it), locationTrackResults = it)
                // Stop tracking once the closest station has been found
                if(!it.isNullOrEmpty() && it[0].location != null) {
                    locationDisposable?.dispose()
                }
            }, onError = {
                state = state.copy(closestStationError = true)
                ClmLogger.log("Retrieving closest stationCode error: ${it}")
            }).also {
                // The subscription is stored in locationDisposable so the next refresh, or the
                // first located result, can stop it. It is also added to the shared disposables so
                // it ends with the view model.
                locationDisposable = it
                addToDisposables(it)
            }
    }

    /**
     * Returns the first entry's location id, which is null when that entry has no location. An
     * empty list gives 0L instead.
     */
    private fun prepareFirstSelectedItem(it: List<BpLocationTrackResult>) =
        if(it.isNotEmpty()) { it[0].location?.id } else 0L

    override fun setSelectedItem(id: Long?) {
        // Selecting an item also clears any closest-station error.
        state = state.copy(closestStationError = null, selectedItemId = id)
    }

    private fun updateLocations() {
        // Only failures are handled, by logging. Completion leaves the state unchanged.
        locationUseCase.updateLocations()
            .subscribeBy(onError = {
                ClmLogger.log("Updating locations error: ${it}")
            })
            .addTo(disposables)
    }

    private fun getLocationPermission() {
        // This runs only during init, so a change in provider status later is not reflected here.
        if(locationUseCase.isProviderEnabled()) {
            state = state.copy(isProviderEnabled = true)
        } else {
            state = state.copy(isProviderEnabled = false)
        }

    }


    /**
     * timeout stays false for TIMEOUT (20000 ms, i.e. 20 seconds) after every refresh call, so
     * the list cannot be refreshed again until then.
     */
    private fun startTimer() {
        // A refresh made while an earlier timer is still running starts a second timer. The
        // earlier timer then sets timeout to true first.
        state = state.copy(timeout = false)

        // Allow refreshing the list once the timeout has passed
        Completable.timer(TIMEOUT, TimeUnit.MILLISECONDS).subscribeOnMainScheduler(Action {
            state = state.copy(timeout = true)
        })
    }

}
