/*
 * Groups the repository, use-case and model interfaces for a locally stored notification record.
 * The use case is implemented on top of the repository. The model is implemented by a Realm object
 * whose id defaults to SINGLETON_ID.
 */
package com.talronor.clm.mobile.bp.util.realm.notification

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

interface BpLocalNotificationContract {

    interface BpLocalNotificationRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getParameter(code: String): Single<ClmOptional<Parameter>>
        fun fetchOffersForGeofencing(): Completable
    }

    interface BpLocalNotificationUseCase {
        fun getQ8Notification(): Observable<ClmOptional<BpLocalNotification>>
        fun getSingleQ8Notification(): Single<ClmOptional<BpLocalNotification>>
        fun setQ8Notification(model: BpLocalNotification)
        fun updateParameter(code: String): Completable
        fun getParameter(code: String): Single<ClmOptional<Parameter>>
        fun updateOffersForGeofencing(): Completable
    }

    /**
     * id is read-only through this interface, although the Realm class declares it var.
     * dateLastNotification may be null, which is its default in the Realm class.
     */
    interface BpLocalNotification {

        val id: Long
        var isRunning: Boolean
        var counter: Int
        var state: Int
        var code: String
        var dateLastNotification: Date?
    }
}
