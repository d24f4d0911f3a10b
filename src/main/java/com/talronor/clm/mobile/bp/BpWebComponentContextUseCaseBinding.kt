/*
 * Builds a BpWebComponentUseCase for a given Android Context by resolving its six collaborators
 * from the Kodein container each time it is invoked. Four of them are fetched through Kodein's
 * with(context), so they come from bindings that take the Context as an argument. The scheduler
 * applier and the help interval are fetched without it. The object holds no state, so one instance
 * can serve every resolution.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.domain.BpWebComponentUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpWebComponentContextUseCaseBinding : (BindingKodein, Context) -> BpWebComponentUseCase {

    /**
     * Kodein's with(context) curries the Context into a factory binding, and instance() then calls
     * that factory, so the result is produced for the Context that was passed to invoke.
     */
    private fun KodeinAwareBase.errorHandler(context: Context) = with(context).instance<Architecture.ErrorHandler>()
    /**
     * Getters like this run a fresh lookup on every access and cache nothing here, so how long
     * each instance lives is decided by how its type is bound.
     */
    private val KodeinAwareBase.schedulerApplier get() = instance<Architecture.SchedulerApplier>()
    private fun KodeinAwareBase.applicationState(context: Context) = with(context).instance<ApplicationContract.ApplicationState>()
    private fun KodeinAwareBase.bpWebComponentRepository(context: Context) = with(context).instance<BpWebComponentContract.BpWebComponentRepository>()
    private fun KodeinAwareBase.bpWelcomeMessageUseCase(context: Context) = with(context).instance<SynchronizationContract.SynchronizationUseCase>()
    private val KodeinAwareBase.bpHelpConfig get() = instance<BpSynchronizationInterval.BpHelpSynchronizationInterval>()

    /**
     * The collaborators are resolved in argument order, and if any binding is missing, Kodein's
     * lookup throws before the use case is constructed.
     */
    override fun invoke(kodein: BindingKodein, context: Context): BpWebComponentUseCase {
        return BpWebComponentUseCase(
            errorHandler = kodein.errorHandler(context),
            schedulerApplier = kodein.schedulerApplier,
            applicationState = kodein.applicationState(context),
            repository = kodein.bpWebComponentRepository(context),
            synchronizationUseCase = kodein.bpWelcomeMessageUseCase(context),
            synchronizationHelpInterval = kodein.bpHelpConfig
        )
    }
}
