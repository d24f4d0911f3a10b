/*
 * Domain use case for bp balances. Reads pass straight through to the repository. The refresh call
 * is wrapped in error handling, then the sync transformer from internetNetworkState, then a
 * foreground scheduler switch, before callers see it.
 */
package com.talronor.clm.mobile.bp.balance.domain

import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * internetNetworkState is used only by updateBalances, while applicationState goes only to the
 * UseCase base class.
 */
class BpBalanceUseCase(
    private val repository: BpBalanceContract.BpBalanceRepository,
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), BpBalanceContract.BpBalanceUseCase {

    /**
     * No error, sync or scheduler transformers are applied here, unlike updateBalances, so the
     * repository's own threading and errors reach the caller unchanged.
     */
    override fun getBalances(): Observable<ClmOptional<BpBalanceDataContract.BpBalanceWrapper>> = repository.getBalances()

    /**
     * The compose order is significant: the error handler wraps the repository call first and the
     * foreground scheduler switch is outermost, so completion and errors are delivered on that
     * scheduler.
     */
    override fun updateBalances(): Completable = repository.updateBalances()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
            .compose(schedulerApplier.changeToForeground())
}
