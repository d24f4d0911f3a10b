/*
 * Implements the notification use case on top of a local repository that keeps one notification
 * record under the primary key SINGLETON_ID. Reads wrap that record in ClmOptional. The repository
 * also serves parameters and geofencing offers. Calls that reach the network are routed through
 * the application state's sync handling before they complete.
 */
package com.talronor.clm.mobile.bp.util.realm.notification

import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract.BpLocalNotification
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract.BpLocalNotificationRepository
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract.BpLocalNotificationUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BpLocalLocalNotificationUseCase(
    private val localRepository: BpLocalNotificationRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val errorHandler: Architecture.ErrorHandler,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val synchronizationRepository: Architecture.SynchronizationRepository,
) : BpLocalNotificationUseCase {

    /**
     * fromCallable defers the repository read until subscription, so each subscriber sees the
     * record as stored at that moment.
     */
    override fun getQ8Notification(): Observable<ClmOptional<BpLocalNotification>> {
        return Observable.fromCallable {
            ClmOptional.of(localRepository.getById(BpLocalNotification::class.java, SINGLETON_ID))
        }
    }

    /**
     * Single.just evaluates its argument right away, so this read happens when the method is
     * called, not when the Single is subscribed.
     */
    override fun getSingleQ8Notification(): Single<ClmOptional<BpLocalNotification>> {
        return Single.just(ClmOptional.of(localRepository.getById(BpLocalNotification::class.java, SINGLETON_ID)))
    }

    /**
     * Hands the model straight to the repository, with no Rx wrapping and no scheduler.
     */
    override fun setQ8Notification(model: BpLocalNotification) {
        localRepository.save(model)
    }

    /**
     * The fetched parameter is switched to the foreground scheduler and then dropped by
     * toCompletable. Callers learn only whether the fetch succeeded. They read the value
     * afterwards through getParameter.
     */
    override fun updateParameter(code: String): Completable {
        return synchronizationRepository.getParameter(code)
                .compose(schedulerApplier.changeToForegroundSingle())
                .toCompletable()
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getParameter(code: String): Single<ClmOptional<Parameter>> =
        localRepository.getParameter(code)

    /**
     * Unlike updateParameter, no scheduler change is applied here; only the sync handling is
     * composed.
     */
    override fun updateOffersForGeofencing(): Completable {
        return localRepository.fetchOffersForGeofencing()
            .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
