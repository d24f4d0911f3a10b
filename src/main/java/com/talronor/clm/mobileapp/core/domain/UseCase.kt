/*
 * Base use case that exposes the application's sync-state and network-state streams, each passed
 * through the scheduler applier's foreground transformer before subscribers see it.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Observable

open class UseCase constructor(private val schedulerApplier: Architecture.SchedulerApplier, private val applicationState: ApplicationContract.ApplicationState) : Architecture.UseCase {

    /**
     * A custom getter, so every read builds a new chain rather than reusing one.
     */
    override val syncState: Observable<ApplicationContract.ApplicationState.SyncState>
        get() = applicationState.getSyncState()
                .compose(schedulerApplier.changeToForegroundObservable())

    override val networkState: Observable<ApplicationContract.ApplicationState.NetworkState>
        get() = applicationState.getNetworkState()
                .compose(schedulerApplier.changeToForegroundObservable())
}
