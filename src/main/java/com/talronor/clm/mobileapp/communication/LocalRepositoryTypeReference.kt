/*
 * Captures the generic type Architecture.LocalRepository as a runtime token for Kodein lookups.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
