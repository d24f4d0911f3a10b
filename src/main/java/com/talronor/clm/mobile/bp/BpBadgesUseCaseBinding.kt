/*
 * Builds the badges use case from five dependencies, each resolved from the container with no
 * argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.domain.BpBadgesUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * The repository is requested by its BpBadgesContract interface, so it gets whatever is bound to
 * that type. The constructor call passes applicationState before schedulerApplier, unlike the
 * order of the lookups, so keep the positions aligned with the constructor.
 */
internal val BpBadgesUseCaseBinding: NoArgBindingKodein.() -> BpBadgesUseCase = {
    val errorHandler = instance<Architecture.ErrorHandler>()
    val bpBadgesRepository = instance<BpBadgesContract.BpBadgesRepository>()
    val schedulerApplier = instance<Architecture.SchedulerApplier>()
    val applicationState = instance<ApplicationContract.ApplicationState>()
    val synchronizationUseCase = instance<SynchronizationContract.SynchronizationUseCase>()
    BpBadgesUseCase(errorHandler, bpBadgesRepository, applicationState, schedulerApplier, synchronizationUseCase)
}
