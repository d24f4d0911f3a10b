/*
 * Offers two ways to build BpLocationUseCase through Kodein. The object resolves all eight
 * collaborators from no-argument bindings and passes them by position. The module instead binds
 * the BpLocationUseCase contract as a factory keyed by a Context. That factory resolves the
 * application state, error handler, location repository and synchronization use case with that
 * context, and the other four without it, passing each by name.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.domain.BpLocationUseCase
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.with

internal object BpLocationUseCaseBinding : (NoArgBindingKodein) -> BpLocationUseCase {
    override fun invoke(kodein: NoArgBindingKodein): BpLocationUseCase {
        val schedulerApplier = kodein.instance<Architecture.SchedulerApplier>()
        val applicationState = kodein.instance<ApplicationContract.ApplicationState>()
        val errorHandler = kodein.instance<Architecture.ErrorHandler>()
        val bpLocationRepository = kodein.instance<BpLocationContract.BpLocationRepository>()
        val bpLocationProvider = kodein.instance<BpLocationContract.BpLocationProvider>()
        val synchronizationUseCase = kodein.instance<SynchronizationContract.SynchronizationUseCase>()
        val bpLocationSynchronizationInterval =
            kodein.instance<BpSynchronizationInterval.BpLocationSynchronizationInterval>()
        val predicateFactory = kodein.instance<PredicateFactory>()

        // Arguments are positional, so their order must follow the constructor: scheduler applier
        // first, predicate factory last, as the named arguments in the module below show.
        return BpLocationUseCase(
            schedulerApplier,
            applicationState,
            errorHandler,
            bpLocationRepository,
            bpLocationProvider,
            synchronizationUseCase,
            bpLocationSynchronizationInterval,
            predicateFactory
        )
    }
}

internal val locationUseCaseBinding = Kodein.Module {

    // A factory binding builds a new use case on every lookup, and each lookup must supply the
    // Context that the four context-keyed collaborators are resolved with.
    bind<BpLocationContract.BpLocationUseCase>() with factory { context: Context ->

        BpLocationUseCase(
                schedulerApplier = instance(),
                applicationState = with(context).instance(),
                errorHandler = with(context).instance(),
                locationRepository = with(context).instance(),
                locationProvider = instance(),
                synchronizationUseCase = with(context).instance(),
                synchronizationLocationInterval = instance(),
                predicateFactory = instance()
        )
    }
}
