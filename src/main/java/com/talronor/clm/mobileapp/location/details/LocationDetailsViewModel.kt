/*
 * View model that loads a location by id into its state and builds a route polyline from the
 * user's last known position to that location. Its use cases and location provider come from the
 * app injector at construction. getPolylineFromUserToLocation reads the destination address from
 * the current state, so getLocation must have delivered a location first.
 */
package com.talronor.clm.mobileapp.location.details

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LocationDetailsViewModel(app: Application) :
    BaseViewModel<LocationContract.LocationDetailsState>(app), LocationContract.LocationDetailsViewModel {

    private val useCase : LocationContract.LocationUseCase = injector(app).instance()
    private val locationProvider: LocationContract.LocationProvider = injector(app).instance()
    private val directionsUseCase: LocationContract.DirectionsUseCase = injector(app).instance()
    /**
     * Read once from resources and sent with each directions request.
     */
    private val directionsApiKey = app.resources.getString(R.string.google_maps_key)

    override fun getDefaultViewState() = LocationContract.LocationDetailsState(null)

    override fun getLocation(locationId: String) {
        ClmLogger.log("LocationDetailsViewModel | getLocation $locationId")
        // Errors are only logged and leave the state unchanged. The subscription joins
        // disposables, so it is disposed with the view model's other subscriptions.
        useCase.observeLocation(locationId)
            .subscribeBy(
                onError = { ClmLogger.log(it.toString()) },
                onSuccess = {
                    setState(LocationContract.LocationDetailsState(it))
                }
            ).addTo(disposables)
    }

    override fun getPolylineFromUserToLocation(): Single<List<LatLng>> {
        return locationProvider.getLastUserLocation()
            .map { LatLng(it.latitude, it.longitude) }
            .flatMap { directionsUseCase.getDirectionsPolyline(it,
                LatLng(getState().location?.address?.latitude!!.toDouble(),getState().location?.address?.longitude!!.toDouble()),directionsApiKey) }
            .map { PolyUtil.decode(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
