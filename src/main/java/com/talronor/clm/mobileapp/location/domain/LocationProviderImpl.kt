/*
 * Reads the device's last known position from the fused location provider and runs the
 * fine-location permission request for whatever activity ActivityWrapper currently holds. A caller
 * asks for permission through requestLocationPermission, which stores its listener. The system
 * later reports back through onRequestPermissionsResult, which tells that listener the outcome.
 * getLastUserLocation checks the permission first and fails at once without it.
 */
package com.talronor.clm.mobileapp.location.domain

import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.location.LocationServices
import io.reactivex.Single

open class LocationProviderImpl(val activityWrapper: ActivityWrapper) : LocationContract.LocationProvider, Architecture.CLMCallback {

    companion object {
        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
         * results for other requests are ignored.
         */
        const val PERMISSION_ACCESS_FINE_LOCATION = 145
    }

    /**
     * Replaced by each requestLocationPermission call and null until the first one, in which case
     * a result notifies nobody.
     */
    private var listener: LocationContract.LocationProvider.Listener? = null

    override fun getLastUserLocation(): Single<Location> = Single.create<Location> { emitter ->
        val activity = activityWrapper.activity
        // A missing activity takes the same error path as a permission that is not granted.
        if (activity != null && isLocationPermissionGranted()) {
            LocationServices.getFusedLocationProviderClient(activity)
                .lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        // Positions reported by a mock provider are turned into an error instead
                        // of being emitted.
                        if (location.isFromMockProvider) {
                            emitter.onError(Throwable("Fake location"))
                        } else {
                            emitter.onSuccess(location)
                        }
                    }
                }
        } else {
            if (!emitter.isDisposed) emitter.onError(Throwable("No location permission granted"))
        }
    }

    override fun isLocationPermissionGranted(): Boolean = activityWrapper.activity?.let {
        ContextCompat.checkSelfPermission(it, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } ?: false

    override fun requestLocationPermission(listener: LocationContract.LocationProvider.Listener) {
        this.listener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_ACCESS_FINE_LOCATION
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_ACCESS_FINE_LOCATION -> {
                // Only the first grant result is checked, matching the single permission
                // requested; an empty array, as when the request is interrupted, counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    listener?.onLocationPermissionGranted()
                } else {
                    listener?.onLocationPermissionDenied()
                }
            }
        }
    }
}
