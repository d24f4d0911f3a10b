/*
 * Registers Play Services geofences around the stored locations nearest to the device's last known
 * position. start refreshes the radius parameter, ignoring any refresh error, then zips that
 * parameter, the last location and the location list. prepareData sorts the locations by distance,
 * builds up to 75 enter geofences, and adds one exit geofence centred on the device. It then hands
 * them to the geofencing client with a cached broadcast PendingIntent. A boolean in shared
 * preferences marks geofencing as running: it is set before the request, confirmed on success and
 * cleared on failure, so later start calls do nothing while it stays true.
 */
package com.talronor.clm.mobile.bp.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import com.talronor.clm.mobile.bp.geofence.config.QEightGeofenceRadiusInMeters
import com.talronor.clm.mobile.bp.geofence.exception.QEightGeofenceException
import com.talronor.clm.mobile.bp.geofence.exception.QEightPermissionNotGranted
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.BpLocation
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import java.util.Date

class QEightGeofenceManager(private val locationUseCase : BpLocationContract.BpLocationUseCase,
                            private val notificationUseCase : BpLocalNotificationContract.BpLocalNotificationUseCase,
                            private val locationProvider : LocationContract.LocationProvider) {

    private val TAG = QEightGeofenceManager::class.java.simpleName
    /**
     * Collects the subscription made by each start call so it is kept together with this manager's
     * other subscriptions.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var pendingIntent: PendingIntent? = null

    /**
     * Maximum number of nearest locations that get an enter geofence.
     */
    private val LARGE_CIRCLE = 75
    /**
     * Number of nearest locations whose farthest distance sets the radius of the exit circle
     * around the device.
     */
    private val SMALL_CIRCLE = 50

    data class GeofenceModel(val parameter: ClmOptional<Parameter>, val location : Location, val locations : List<BpLocation>)
    data class GeofenceLocation(val distance : Int, val location : BpLocation)

    companion object {
        /**
         * Mode 0 is Context.MODE_PRIVATE; the running flag is read and written in this file
         * through these keys.
         */
        const val SHARED_PREFERENCES_NAME = "kwiatek"
        const val SHARED_PREFERENCES_MODE = 0
        const val SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY = "geofence_running"
        const val SHARED_PREFERENCES_GEOFENCE_LAST_NOTIFICATION_DATE_KEY = "geofence_timestamp"
        const val SHARED_PREFERENCES_GEOFENCE_COUNTER_KEY = "geofence_counter"
        const val GEOFENCE_FAKE_CODE = "FAKE_ID"
        private const val GEOFENCE_RADIUS_CODE = "LOCATION_GEOFENCE_RADIUS"
    }

    /**
     * Reports the outcome of registration; it is only called after prepareData gets past its
     * running-flag check.
     */
    interface Q8GeofenceListener {
        fun onSuccess()
        fun onFailure(exception : QEightGeofenceException)
    }

    fun start(context: Context, listener : Q8GeofenceListener? = null) {
        ClmLogger.log("QEightGeofenceManager | start()")
        LogUtils.log(TAG, "Q8Geofence - start()", "BEFORE")
        // The zip only runs after the parameter update completes or its error is swallowed, so a
        // failed refresh still reads whatever parameter value is already stored.
        val single: Single<GeofenceModel> = notificationUseCase.updateParameter(GEOFENCE_RADIUS_CODE)
            .onErrorComplete()
            .andThen(Single.zip(
                notificationUseCase.getParameter(GEOFENCE_RADIUS_CODE),
                locationUseCase.getLastLocation(),
                locationUseCase.getLocationList(),
                Function3<ClmOptional<Parameter>, Location, List<BpLocation>, GeofenceModel> { parameter, gpsLocation, locationsList -> GeofenceModel(parameter, gpsLocation, locationsList) }))

        single.subscribeWith(object : DisposableSingleObserver<GeofenceModel>() {

            override fun onSuccess(it: GeofenceModel) {
                // With an empty location list nothing is registered and the listener is not
                // called.
                if (it.locations.isNotEmpty()) {
                    // A missing or non-numeric parameter gives 30, which prepareRadius then raises
                    // to the METERS_100 value, as it does any radius under 100.
                    val radiusInMeters = it.parameter.value?.value?.toIntOrNull() ?: 30
                    prepareData(radiusInMeters, it.location, it.locations, context, listener)
                    ClmLogger.log("QEightGeofenceManager | start() - onSuccess()")
                    LogUtils.log(TAG, "Q8Geofence - start()", "AFTER")
                }
            }
            // Errors from the zipped sources end here and are only logged; the listener is not
            // notified.
            override fun onError(e: Throwable) {
                ClmLogger.log("QEightGeofenceManager | " + e.localizedMessage)
                LogUtils.log(Q8GeofenceBootCompleteJobIntentService::class.java.simpleName, "Q8Geofence - start()", Date(System.currentTimeMillis()).toString())
            }
        }).addTo(disposables)
    }

    private fun prepareData(radiusInMeters: Int, location: Location, locations: List<BpLocation>, context: Context, listener : Q8GeofenceListener?) {
        LogUtils.log(TAG, "Q8Geofence - prepareData()", "BEFORE")
        val sharedPref =
            context.getSharedPreferences(SHARED_PREFERENCES_NAME, SHARED_PREFERENCES_MODE)
        // Skips all work when the running flag is already true, so the flag must be false before
        // geofences can be registered again.
        if (isGeofenceNotRunningAndLocationsIsNotEmpty(sharedPref, locations)) {
            val tempLatLng = LatLng(location.latitude, location.longitude)
            val radius = prepareRadius(radiusInMeters)
            // Sorted nearest first, so take() keeps the closest entries.
            val locationsList = prepareLocationsList(locations, tempLatLng)
            val largeCircleLocations = locationsList.take(LARGE_CIRCLE)
            val smallCircleLocations = largeCircleLocations.take(SMALL_CIRCLE)
            val geofencePoints = largeCircleLocations.map { model -> model.location }
            // Example: with 60 valid locations, 60 get enter geofences and this is the distance of
            // the 50th nearest; with 30 it is the distance of the farthest of them. The fallback
            // radius only applies when no location has usable coordinates, in which case only the
            // exit circle is registered.
            val maxDistanceForFirstCircle =
            if(smallCircleLocations.isNotEmpty()) {
                smallCircleLocations.last().distance
            } else {
                radius.toInt()
            }
            val geofencesList = prepareGeofencesList(geofencePoints, radius, tempLatLng, maxDistanceForFirstCircle = maxDistanceForFirstCircle)
            if(locationProvider.isLocationPermissionGranted()) {
                // The flag is written before the asynchronous request, so a second start during
                // registration is ignored; failure() resets it.
                sharedPref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).apply()
                Q8GeofenceJobServiceManager.stopService(context)
                LogUtils.log(TAG, "Q8Geofence - prepareData()", "stop service")
                startGeofencing(context, geofencesList, sharedPref, listener)
                LogUtils.log(TAG, "Q8Geofence - prepareData()", "start geofencing")
            } else {
                // Without permission the flag stays unchanged and no request is made.
                listener?.onFailure(QEightPermissionNotGranted())
            }
        }
        LogUtils.log(TAG, "prepareData()", "AFTER")
    }

    private fun isGeofenceNotRunningAndLocationsIsNotEmpty(sharedPref: SharedPreferences, locations: List<BpLocation>) : Boolean {
        return !sharedPref.getBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false) && locations.isNotEmpty()
    }

    /**
     * Example: 30 becomes the METERS_100 value, while 150 stays 150f.
     */
    private fun prepareRadius(radiusInMeters: Int) : Float {
        return if (radiusInMeters < 100) QEightGeofenceRadiusInMeters.METERS_100.meters
        else radiusInMeters.toFloat()
    }


    private fun prepareLocationsList(locations: List<BpLocation>, latLng: LatLng) : List<GeofenceLocation> {
        val resultList : MutableList<GeofenceLocation> = mutableListOf()
        locations.forEach { location ->
            val address = location.address
            // Entries without an address, or with a latitude or longitude of exactly 0.0, get no
            // distance and no geofence.
            if (address != null && address.latitude != 0.0 && address.longitude != 0.0) {
                val distance = locationUseCase.getDistanceBetweenMeters(latLng, location)
                resultList.add(GeofenceLocation(distance = distance, location = location))
            }
        }

        // sortBy is stable, so locations at equal distance keep their input order.
        if (resultList.size > 1) {
            resultList.sortBy { model -> model.distance }
        }

        return resultList
    }

    /**
     * Builds one enter-only geofence per point that has an address, keyed by the location id, and
     * then appends the exit circle last. The list is therefore never empty.
     */
    fun prepareGeofencesList(geofencePoints : List<BpLocation>, radius : Float, latLng : LatLng, maxDistanceForFirstCircle : Int) : MutableList<Geofence> {
        val geofencesList: MutableList<Geofence> = mutableListOf()

        geofencePoints.forEach { locationTable ->
            val locationCoordinates = locationTable.address
            if (locationCoordinates != null) {
                geofencesList.add(
                    Geofence.Builder()
                        .setRequestId(locationTable.id.toString())
                        .setCircularRegion(
                            locationCoordinates.latitude,
                            locationCoordinates.longitude,
                            radius
                        )
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER
                        )
                        .build()
                )
            }
        }
        // The device sits at the centre of this circle, so leaving it fires an exit event once the
        // device has moved past the 50th-nearest distance.
        geofencesList.add(prepareLargeCircle(latLng, maxDistanceForFirstCircle))
        return geofencesList
    }

    /**
     * Uses GEOFENCE_FAKE_CODE as its request id so that its events can be told apart from the
     * per-location ids.
     */
    private fun prepareLargeCircle(latLng : LatLng, maxDistanceForFirstCircle : Int) : Geofence {

        return Geofence.Builder()
            .setRequestId(GEOFENCE_FAKE_CODE)
            .setCircularRegion(latLng.latitude, latLng.longitude, maxDistanceForFirstCircle.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
    }

    private fun startGeofencing(context : Context, geofenceList : MutableList<Geofence>, sharedPref : SharedPreferences, listener : Q8GeofenceListener?) {
        val geofencingClient = LocationServices.getGeofencingClient(context)
        // The same PendingIntent is reused on every call, so the geofencing events from each
        // request reach QEightGeofenceBroadcastReceiver.
        geofencingClient?.addGeofences(getGeofencingRequest(geofenceList), getGeofencePendingIntent(context))
            ?.addOnSuccessListener(object : OnSuccessListener<Void> {
                override fun onSuccess(result: Void?) {
                    ClmLogger.log("QEightGeofenceManager | startGeofencing() - onSuccess()")
                    success(sharedPref, listener)
                }
            })?.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    ClmLogger.log("QEightGeofenceManager | startGeofencing() - onFailure()")
                    failure(sharedPref, listener, exception)
                }
            })

    }

    private fun getGeofencingRequest(geofenceList : MutableList<Geofence>) : GeofencingRequest{
        val builder = GeofencingRequest.Builder()
        // An enter event fires straight away for any location geofence that already contains the
        // device when it is added. The exit circle gets no initial event, because only ENTER is
        // requested.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
        builder.addGeofences(geofenceList)
        return builder.build()
    }

    private fun getGeofencePendingIntent(context : Context) : PendingIntent {
        // The PendingIntent is cached for the lifetime of this manager. Request code 0 with
        // FLAG_UPDATE_CURRENT makes the system reuse the same intent across instances; it is
        // mutable because the system adds the geofencing event to it.
        return pendingIntent ?: let {
            val intent = Intent(context, QEightGeofenceBroadcastReceiver::class.java)
            val newPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            pendingIntent = newPendingIntent
            return newPendingIntent as PendingIntent
        }
    }

    /**
     * Re-sets the running flag already written in prepareData, then notifies the listener.
     */
    private fun success(sharedPref: SharedPreferences, listener: Q8GeofenceListener?) {
        sharedPref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).apply()
        LogUtils.log(QEightGeofenceManager::class.java.simpleName, "Q8Geofence - onSuccess()", Date(System.currentTimeMillis()).toString())
        listener?.onSuccess()
    }

    /**
     * Clears the running flag so the next start can try again. The error passed to the listener is
     * built by QEightGeofenceUtils.getError from the API status code.
     */
    private fun failure(sharedPref: SharedPreferences, listener: Q8GeofenceListener?, it: Exception) {
        sharedPref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false).apply()
        val error = QEightGeofenceUtils.getError((it as ApiException).statusCode)
        LogUtils.log(QEightGeofenceManager::class.java.simpleName, "Q8Geofence - failure()", it)
        listener?.onFailure(error)
    }
}
