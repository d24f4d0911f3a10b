/*
 * Serves identifier data to the virtual cards feature by passing calls to the repository. Updating
 * runs the repository refresh through a fixed chain of shared transformers, while reading returns
 * the repository stream unchanged.
 */
package com.talronor.clm.mobileapp.fulfillment.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.Identifier

import io.reactivex.Completable
import io.reactivex.Observable

class FulfillmentUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: FulfillmentContract.FulFillmentRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState, private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase
) : UseCase(schedulerApplier, applicationState), FulfillmentContract.FulfillmentUseCase {
    /**
     * The transformers wrap one another in the order written. The synchronization check for the
     * Identifier class comes first, then the foreground scheduler, then error handling, and
     * finally the application sync state handling.
     */
    override fun updateVirtualCards(): Completable {
        return repository.updateIdentifiers()
                .compose(synchronizationUseCase.checkIfNeeded(Identifier::class.java))
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * No scheduler, error or sync transformers are applied here, unlike updateVirtualCards, so
     * callers get the repository stream as it is.
     */
    override fun getVirtualCards(): Observable<List<com.talronor.clm.mobileapp.fulfillment.data.model.Identifier>> {
        return repository.getIdentifiers()
    }
}
