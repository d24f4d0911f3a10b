/*
 * Builds BpTransferPointsUseCase from four Kodein lookups: an error handler, the transfer-points
 * repository, a scheduler applier and the application state.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.domain.BpTransferPointsUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpTransferPointsUseCaseBinding {
    fun getProvider(): NoArgBindingKodein.() -> BpTransferPointsUseCase {
        // Arguments are positional, so this order must follow BpTransferPointsUseCase's
        // constructor.
        return { BpTransferPointsUseCase(
            this.kodein.Instance(BpTransferPointsUseCaseErrorHandlerType()),
            this.kodein.Instance(BpTransferPointsUseCaseRepositoryType()),
            this.kodein.Instance(BpTransferPointsUseCaseApplierType()),
            this.kodein.Instance(BpTransferPointsUseCaseStateType())
        ) }
    }
}
