/*
 * Builds an AddressUseCase for a no-argument Kodein binding by pulling its three collaborators
 * from the container with type tokens. They go to the constructor in this order: repository,
 * scheduler applier, application state.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.domain.AddressUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AddressUseCaseFactory : (NoArgBindingKodein) -> AddressUseCase {

    override fun invoke(kodein: NoArgBindingKodein): AddressUseCase {

        // Each lookup passes a null tag, so the untagged binding for that type is the one
        // resolved.
        val repository: AddressContract.AddressRepository = kodein.kodein.Instance(AddressContractRepositoryTypeToken(), null)

        val schedulerApplier: Architecture.SchedulerApplier = kodein.kodein.Instance(SchedulerApplierTypeToken(), null)

        val applicationState: ApplicationContract.ApplicationState = kodein.kodein.Instance(ApplicationStateTypeToken(), null)

        return AddressUseCase(repository, schedulerApplier, applicationState)
    }
}
