/*
 * Kodein type token for Architecture.LocalRepository, the last argument to BpSocialRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryType : TypeReference<Architecture.LocalRepository>()
