package com.talronor.clm.mobileapp.enroll.presentation

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type reference for CLMResourcesResolver
 *
 */
internal class ResourcesResolverTypeReference : TypeReference<CLMResourcesResolver>()
