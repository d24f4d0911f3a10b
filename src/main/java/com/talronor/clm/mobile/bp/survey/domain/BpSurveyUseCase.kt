/*
 * Gives the presentation layer access to the survey repository. The read methods getSurveys and
 * getSurvey return the repository's Observable unchanged. The write and sync methods return
 * Completables wrapped in a foreground scheduler switch, the error handler and one more
 * transformer. updateSurveys also passes through the synchronization use case's checkIfNeeded
 * transformer, which receives the survey type and the configured survey interval. The class keeps
 * no mutable state, and each call builds its own chain.
 */
package com.talronor.clm.mobile.bp.survey.domain

import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * applicationState is only handed to the UseCase base class, while internetNetworkState is a
 * second ApplicationState that supplies the network-aware sync handling.
 */
class BpSurveyUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val repository: BpContentContract.BpSurveyRepository,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val synchronizationSurveyInterval: BpSynchronizationInterval.BpSurveySynchronizationInterval
): UseCase(schedulerApplier, applicationState), BpContentContract.BpSurveyUseCase {

    override fun updateSurveys(): Completable {
        // checkIfNeeded wraps the raw repository call first. The scheduler switch, the error
        // handler and the network handling then apply to that wrapped result.
        return repository.updateSurveys()
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpSurveyDataContract.BpSurvey::class.java,
                    false,
                    synchronizationSurveyInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getSurveys(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?
    ): Observable<List<BpSurveyDataContract.BpSurvey>> {
        // Nothing is composed here, so threading and error handling are left to whoever
        // subscribes.
        return repository.getSurveys(sort, filterPredicate)
    }

    override fun updateSurvey(code: String): Completable {
        // This chain differs from the other writes because it ends with
        // startOnBackgroundCompletable instead of the network-state handler.
        return repository.updateSurvey(code)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun getSurvey(
        code: String,
        filterPredicate: CLMFilterPredicate?
    ): Observable<ClmOptional<BpSurveyDataContract.BpSurvey>> {
        return repository.getSurvey(code, filterPredicate)
    }

    /**
     * The transformer order is the same in sendSurvey, deleteSurvey and makeFake: foreground
     * switch, then error handling, then network-state handling.
     */
    override fun sendSurvey(surveyRequest: BpSurveyDataContract.BpSurveyRequest): Completable {
        return repository.sendSurvey(surveyRequest)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun deleteSurvey(code: String): Completable {
        return repository.deleteSurvey(code)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun makeFake(): Completable {
        return repository.makeFake()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
