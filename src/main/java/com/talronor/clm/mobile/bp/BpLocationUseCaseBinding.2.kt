package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.location.domain.BpLocationUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Factory binding keyed by Context, so every lookup builds a new use case. The Context-scoped
 * dependencies (application state, error handler, repository, synchronization) resolve through
 * with(context), so the caller must pass one.
 */
val locationUseCaseBinding = Kodein.Module {

    bind<BpLocationUseCase>() with factory { context: Context ->

        BpLocationUseCase(
                schedulerApplier = instance(),
                applicationState = with(context).instance(),
                errorHandler = with(context).instance(),
                bpLocationRepository = with(context).instance(),
                bpLocationProvider = instance(),
                synchronizationUseCase = with(context).instance(),
                bpLocationSynchronizationInterval = instance(),
                predicateFactory = instance()
        )
    }
}
