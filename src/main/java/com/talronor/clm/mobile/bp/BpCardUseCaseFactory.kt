/*
 * Builds the card use case from the container: an error handler, the card repository, a scheduler
 * applier and the application state.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.domain.BpCardUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpCardUseCaseFactory : (NoArgBindingKodein) -> BpCardUseCase {

    /**
     * The repository is requested by its contract type, so whatever is bound to that interface is
     * used, not necessarily the concrete data-layer class.
     */
    override fun invoke(kodein: NoArgBindingKodein): BpCardUseCase =
        BpCardUseCase(
            kodein.instance<Architecture.ErrorHandler>(),
            kodein.instance<BpCardContract.BpCardRepository>(),
            kodein.instance<Architecture.SchedulerApplier>(),
            kodein.instance<ApplicationContract.ApplicationState>()
        )
}
