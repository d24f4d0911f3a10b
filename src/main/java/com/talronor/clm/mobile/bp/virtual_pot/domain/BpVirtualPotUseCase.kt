/*
 * Fetches the virtual pot response for a request by delegating to the repository and wrapping the
 * returned Single in scheduler and error-handling transformers. The network-state argument is only
 * passed on to the UseCase base class and is not kept here.
 */
package com.talronor.clm.mobile.bp.virtual_pot.domain

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Single

class BpVirtualPotUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: BpVirtualPotContract.BpVirtualPotRepository,
        internetNetworkState: ApplicationContract.ApplicationState,
        private val schedulerApplier: Architecture.SchedulerApplier
) : UseCase(schedulerApplier, internetNetworkState), BpVirtualPotContract.BpVirtualPotUseCase {

    /**
     * Transformers apply in the order written, so the error handler's transformer wraps the chain
     * after both scheduler transformers have been applied.
     */
    override fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest):
            Single<BpVirtualPotDataContract.Response.BpVirtualPotResponse> =
            repository.virtualPot(virtualPotRequest).compose(schedulerApplier.changeToForegroundSingle()).compose(schedulerApplier.startOnBackgroundSingle()).compose(errorHandler.handleError())
}
