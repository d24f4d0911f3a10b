/*
 * Subclasses TypeReference to give Kodein a reusable type token for Architecture.LocalRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
