/*
 * Captures the RestConfiguration type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class RestConfigurationBinding : TypeReference<RestConfiguration>()
