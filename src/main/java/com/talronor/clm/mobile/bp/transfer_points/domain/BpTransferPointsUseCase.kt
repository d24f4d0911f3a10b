/*
 * Runs a points transfer request through the repository and wraps the returned Single with the
 * shared scheduler and error-handling transformers before handing it to the caller. The scheduler
 * applier and application state are also passed up to the UseCase base class.
 */
package com.talronor.clm.mobile.bp.transfer_points.domain

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.transfer_points.data.model.BpTransferPointsDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Single

class BpTransferPointsUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: BpTransferPointsContract.BpTransferPointsRepository,
        private val schedulerApplier: Architecture.SchedulerApplier,
        applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState),
        BpTransferPointsContract.BpTransferPointsUseCase {

    override fun transferPoints(transferPointsRequest: BpTransferPointsDataContract.Request.BpTransferPointsRequest): Single<BpTransferPointsDataContract.Response.BpTransferPointsResponse> {
        // The transformers wrap the Single in the order written. Because the error handler is
        // composed last, it sees errors from the repository call and from both scheduler steps
        // above it.
        return repository.transferPoints(
                transferPointsRequest
        ).compose(schedulerApplier.changeToForegroundSingle())
        .compose(schedulerApplier.startOnBackgroundSingle())
        .compose(errorHandler.handleError())
    }
}
