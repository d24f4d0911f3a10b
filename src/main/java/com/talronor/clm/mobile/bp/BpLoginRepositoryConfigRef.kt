/*
 * An empty Kodein TypeReference that captures ProgramConfiguration as a container lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class BpLoginRepositoryConfigRef: TypeReference<ProgramConfiguration>()
