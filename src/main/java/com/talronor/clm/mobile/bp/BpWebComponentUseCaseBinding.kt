/*
 * Builds a BpWebComponentUseCase with no Context argument, resolving its six collaborators from
 * Kodein at call time through extension getters. It fills the same constructor parameters as the
 * Context-taking binding, but every lookup here is a plain instance() call. Each dependency must
 * therefore be bound in a form that needs no factory argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.domain.BpWebComponentUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpWebComponentUseCaseBinding : (NoArgBindingKodein) -> BpWebComponentUseCase {

    /**
     * Each getter performs a new Kodein lookup when it is read, and invoke reads each one exactly
     * once, so one invocation makes six lookups.
     */
    private val KodeinAwareBase.errorHandler get() = instance<Architecture.ErrorHandler>()
    private val KodeinAwareBase.schedulerApplier get() = instance<Architecture.SchedulerApplier>()
    private val KodeinAwareBase.applicationState get() = instance<ApplicationContract.ApplicationState>()
    private val KodeinAwareBase.bpWebComponentRepository get() = instance<BpWebComponentContract.BpWebComponentRepository>()
    private val KodeinAwareBase.bpWelcomeMessageUseCase get() = instance<SynchronizationContract.SynchronizationUseCase>()
    private val KodeinAwareBase.bpHelpConfig get() = instance<BpSynchronizationInterval.BpHelpSynchronizationInterval>()

    /**
     * If any of the six types has no matching binding, Kodein throws during invoke and no use case
     * is returned.
     */
    override fun invoke(kodein: NoArgBindingKodein): BpWebComponentUseCase {
        return BpWebComponentUseCase(
            errorHandler = kodein.errorHandler,
            schedulerApplier = kodein.schedulerApplier,
            applicationState = kodein.applicationState,
            repository = kodein.bpWebComponentRepository,
            synchronizationUseCase = kodein.bpWelcomeMessageUseCase,
            synchronizationHelpInterval = kodein.bpHelpConfig)
    }
}
