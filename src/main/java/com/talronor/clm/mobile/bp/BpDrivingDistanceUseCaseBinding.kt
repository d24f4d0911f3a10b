/*
 * Binds the driving-distance use case contract to one lazily created BpDrivingDistanceUseCase
 * built from five container-resolved dependencies.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.domain.BpDrivingDistanceUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

internal val drivingDistanceUseCaseBinding = Kodein.Module {

    // Callers must ask for the contract interface, because the concrete class itself is not bound.
    bind<BpLocationContract.BpDrivingDistanceUseCase>() with singleton {

        // The Retrofit argument uses the tag "retrofit2", so it needs a tagged binding, not the
        // untagged Retrofit used by the repository modules.
        BpDrivingDistanceUseCase(
                errorHandler = instance(),
                schedulerApplier = instance(),
                applicationState = instance(),
                retrofitInstance = instance("retrofit2"),
                omvBuildConfig = instance()
        )
    }
}
