/*
 * Context-keyed factory binding that builds a QEightGeofenceManager from a location use case, a
 * local notification use case and a location provider. The context given to this factory is
 * forwarded to both use case lookups, so those use cases are built for the caller's context.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.geofence.QEightGeofenceManager
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object QEightGeofenceManagerContextFactory : (BindingKodein, Context) -> QEightGeofenceManager {

    // The use cases are resolved through context-curried factories; the location provider is a plain instance.
    override fun invoke(bindingKodein: BindingKodein, context: Context): QEightGeofenceManager =
        QEightGeofenceManager(
            bindingKodein.With(object : TypeReference<Context>() {}, context)
                .Instance(object : TypeReference<BpLocationContract.BpLocationUseCase>() {}, null),
            bindingKodein.With(object : TypeReference<Context>() {}, context)
                .Instance(object : TypeReference<BpLocalNotificationContract.BpLocalNotificationUseCase>() {}, null),
            bindingKodein.kodein.Instance(object : TypeReference<LocationContract.LocationProvider>() {}, null)
        )
}
