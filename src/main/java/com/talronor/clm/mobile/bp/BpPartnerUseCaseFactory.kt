/*
 * Creates a BpPartnerUseCase from six untagged container lookups. These cover scheduling,
 * application state, error handling, the partner repository, synchronization and the partner
 * synchronization interval.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.domain.BpPartnerUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

// -> BpPartnerUseCase
internal object BpPartnerUseCaseFactory: (NoArgBindingKodein) -> BpPartnerUseCase {

	// dependency : NoArgBindingKodein
	// impl : NoArgBindingKodein.() -> BpPartnerUseCase
	override fun invoke(builderKodein: NoArgBindingKodein): BpPartnerUseCase {
		// The factory receives the binding context, so the full container has to be taken from it
		// first.
		val kodein: Kodein = builderKodein.kodein
		// Named arguments tie each lookup to its parameter, so the order of the lines does not
		// matter. Every key type still needs an untagged binding.
		return BpPartnerUseCase(
			schedulerApplier = kodein.Instance(SchedulerApplierReference(), null),
			applicationState = kodein.Instance(ApplicationStateReference(), null),
			errorHandler = kodein.Instance(ErrorHandlerReference(), null),
			repository = kodein.Instance(BpPartnerRepositoryType(), null),
			synchronizationUseCase = kodein.Instance(SynchronizationUseCaseTypeReference(), null),
			synchronizationPartnerInterval = kodein.Instance(BpPartnerSynchronizationIntervalType(), null)
		)
	}
}
