/*
 * Registers a Kodein module that builds one shared BpDrivingDistanceRepository from dependencies
 * resolved out of the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.data.BpDrivingDistanceRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

internal val drivingDistanceRepositoryBinding = Kodein.Module {
    bind<BpDrivingDistanceRepository>() with singleton {
        // Both arguments resolve by their inferred parameter types, so each needs its own binding.
        BpDrivingDistanceRepository(
                restRepository = instance(),
                omvBuildConfig = instance()
        )
    }
}
