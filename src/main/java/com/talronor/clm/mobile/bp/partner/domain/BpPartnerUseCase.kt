/*
 * Exposes partner and partner-attribute data to callers. The two update methods run a repository
 * fetch through the synchronization use case's check, move the result to the foreground scheduler,
 * then hand errors to the error handler. The get methods return the repository's streams without
 * scheduler or error handling. fetchPartner adds scheduling and error handling but no
 * synchronization check, so the forced flag and the interval play no part in it.
 */
package com.talronor.clm.mobile.bp.partner.domain

import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * applicationState is only passed to the UseCase base class and is not stored here.
 */
internal class BpPartnerUseCase(
    private val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpPartnerContract.BpPartnerRepository,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
    private val synchronizationPartnerInterval: BpSynchronizationInterval.BpPartnerSynchronizationInterval
) : UseCase(schedulerApplier, applicationState), BpPartnerContract.BpPartnerUseCase {

    /**
     * The forced flag and the configured partner interval go to checkIfNeeded, keyed by the
     * BpPartner class. The fetch runs as decided by that transformer.
     */
    override fun updatePartners(forced: Boolean): Completable {
        return repository
            .fetchPartners()
            .compose(synchronizationUseCase.checkIfNeeded(BpPartnerDataContract.BpPartner::class.java, forced, synchronizationPartnerInterval.interval))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Mirrors updatePartners but keys the check by the BpPartnerAttribute class. It still uses the
     * same partner interval.
     */
    override fun updatePartnerAttributes(forced: Boolean): Completable {
        return repository
            .fetchPartnerAttributes()
            .compose(synchronizationUseCase.checkIfNeeded(BpPartnerDataContract.BpPartnerAttribute::class.java, forced, synchronizationPartnerInterval.interval))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getPartners(): Observable<List<BpPartnerDataContract.BpPartner>> {
        return repository.getPartners()
    }

    override fun getPartnerAttributes(): Observable<List<BpPartnerDataContract.BpPartnerAttribute>> {
        return repository.getPartnerAttributes()
    }

    /**
     * No synchronization check applies here. The partnerCode is passed straight to the repository.
     */
    override fun fetchPartner(partnerCode: String): Completable {
        return repository.fetchPartner(partnerCode)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getPartner(partnerCode: String): Observable<ClmOptional<BpPartnerDataContract.BpPartner>> {
        return repository.getPartner(partnerCode)
    }
}
