/*
 * Supplies device location streams through RxLocation, using the inherited permission check, and
 * reports whether GPS is enabled. Both stream methods return an error Observable when location
 * permission is missing, and otherwise request repeating updates with different accuracy and
 * timing. The context and RxLocation are set only if an activity is present at construction.
 * Otherwise the lateinit fields stay unset and using them throws.
 */
package com.talronor.clm.mobile.bp.location.domain

import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.location.domain.LocationProviderImpl
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation

import io.reactivex.Observable

class BpLocationProviderImpl(activityWrapper: ActivityWrapper) : LocationProviderImpl(activityWrapper), BpLocationContract.BpLocationProvider {

    private lateinit var rxLocation: RxLocation
    private lateinit var context: Context

    init {
        activityWrapper.activity?.applicationContext?.let {
            context = it
            rxLocation = RxLocation(it)
        }
    }

    override fun observeUserLocation(): Observable<Location> {
        val source = if(isLocationPermissionGranted()) {
            // Asks for balanced power accuracy with updates about every 10 seconds.
            val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(10000)
            rxLocation.location().updates(locationRequest)
        } else {
            Observable.error(Throwable("No location permission granted"))
        }

        return source
    }

    override fun observeCorrectUserLocation(): Observable<Location> {
        val source = if(isLocationPermissionGranted()) {
            // Asks for high accuracy, ideally every 20 seconds, and accepts updates no more often
            // than every 5 seconds.
            val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setFastestInterval(5000)
                .setInterval(20000)
            rxLocation.location().updates(locationRequest)
        } else {
            Observable.error(Throwable("No location permission granted"))
        }

        return source
    }

    override fun isProviderEnabled(): Boolean {
        // Any exception, including access to an unset context, is logged and reported as GPS
        // disabled.
        return try {
            (context.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            ClmLogger.log(e.localizedMessage)
            false
        }
    }
}
