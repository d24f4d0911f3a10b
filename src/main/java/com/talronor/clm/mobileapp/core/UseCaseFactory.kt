/*
 * Kodein provider that builds a UseCase from the SchedulerApplier and ApplicationState bound in
 * the container. Both bindings must be registered before it is invoked.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.UseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object UseCaseFactory : (NoArgBindingKodein) -> UseCase {
    override fun invoke(binding: NoArgBindingKodein): UseCase {
        return UseCase(
            binding.kodein.instance<Architecture.SchedulerApplier>(),
            binding.kodein.instance<ApplicationContract.ApplicationState>()
        )
    }
}
