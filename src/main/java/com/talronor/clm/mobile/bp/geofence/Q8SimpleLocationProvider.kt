/*
 * Implements the location provider contract with the fused location client and LocationManager.
 * getLastUserLocation turns the asynchronous lastLocation task into a Single that emits exactly
 * one location or one error. isLocationPermissionGranted checks fine location only, and
 * isProviderEnabled reports whether the GPS provider is on. getLastUserLocation checks permission
 * before it asks the client, so no location request is made without permission.
 */
package com.talronor.clm.mobile.bp.geofence

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Single

class Q8SimpleLocationProvider(val context: Context) : BpLocationContract.BpSimpleLocationProvider {

    override fun getLastUserLocation(): Single<Location> {
        // When the permission is missing this fails with an error; with permission, a null last
        // location also fails with an error.
        return Single.create { emitter ->
            if (isLocationPermissionGranted()) {
                val client = LocationServices.getFusedLocationProviderClient(context)
                // Failure of the lastLocation task is passed on to the emitter as an error.
                client.lastLocation.addOnSuccessListener(object : OnSuccessListener<android.location.Location> {
                    override fun onSuccess(it: android.location.Location?) {
                        // A non-null location is emitted at once; a null result becomes an error
                        // in the next branch.
                        if (it != null) {
                            emitter.onSuccess(it)
                        } else if (!emitter.isDisposed) {
                            emitter.onError(Throwable("No last location available"))
                        }
                    }

                }).addOnFailureListener { e ->
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            } else if (!emitter.isDisposed) {
                emitter.onError(Throwable("No location permission granted"))
            }
        }
    }

    /**
     * Only fine location counts, so an app that holds coarse permission alone gets false here.
     */
    override fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun isProviderEnabled(): Boolean {
        return try {
            // If the service is missing, the cast throws; this and any other exception is caught
            // below and reported as disabled.
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            // localizedMessage can be null, so the message falls back to toString.
            ClmLogger.log(e.localizedMessage ?: e.toString())
            false
        }
    }

}
