/*
 * Kodein type token resolving the BpBuildConfig handed to the directions use case.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class DirectionsUseCaseBindingBuildConfigRef :
    TypeReference<BpBuildConfig>()
