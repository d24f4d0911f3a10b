/*
 * No-argument provider binding that builds a QEightGeofenceManager from three untagged container
 * lookups, in constructor order: location use case, local notification use case, location
 * provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.geofence.QEightGeofenceManager
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object QEightGeofenceManagerFactory : (NoArgBindingKodein) -> QEightGeofenceManager {

    override fun invoke(bindingKodein: NoArgBindingKodein): QEightGeofenceManager =
        QEightGeofenceManager(
            bindingKodein.kodein.Instance(object : TypeReference<BpLocationContract.BpLocationUseCase>() {}, null),
            bindingKodein.kodein.Instance(object : TypeReference<BpLocalNotificationContract.BpLocalNotificationUseCase>() {}, null),
            bindingKodein.kodein.Instance(object : TypeReference<LocationContract.LocationProvider>() {}, null)
        )
}
