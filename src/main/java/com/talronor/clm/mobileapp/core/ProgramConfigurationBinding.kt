/*
 * Captures the ProgramConfiguration type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class ProgramConfigurationBinding : TypeReference<ProgramConfiguration>()
