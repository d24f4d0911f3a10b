/*
 * Kodein type token for the LocalRepository injected into BpPartnerRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryType: TypeReference<Architecture.LocalRepository>()
