/*
 * Assembles a BpDirectionsUseCase by resolving three collaborators from Kodein: the location
 * repository, a Retrofit instance and the build config.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.domain.BpDirectionsUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DirectionsUseCaseBinding : (NoArgBindingKodein) -> BpDirectionsUseCase {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BpDirectionsUseCase {
        val kodein = noArgBindingKodein.kodein
        // Only the Retrofit lookup passes a tag, "retrofit2", and the other two resolve untagged
        // bindings. If the tag on the binding side is renamed, this lookup fails when the use case
        // is resolved.
        return BpDirectionsUseCase(
            localRepository = kodein.Instance(
                DirectionsUseCaseBindingBpLocationRepositoryRef(),
                null
            ),
            retrofitInstance = kodein.Instance(
                DirectionsUseCaseBindingRetrofitRef(),
                "retrofit2"
            ),
            omvBuildConfig = kodein.Instance(
                DirectionsUseCaseBindingBuildConfigRef(),
                null
            )
        )
    }
}
