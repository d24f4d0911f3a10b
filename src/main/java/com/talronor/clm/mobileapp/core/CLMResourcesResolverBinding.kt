/*
 * Captures the CLMResourcesResolver type so Kodein can bind or retrieve it by its type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

internal class CLMResourcesResolverBinding : TypeReference<CLMResourcesResolver>()
