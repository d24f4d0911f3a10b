/*
 * Kodein type token for the TokenRepository injected into BpPartnerRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TokenRepositoryType: TypeReference<Architecture.TokenRepository>()
