/*
 * Kodein type token for TokenRestRepository, the first argument to BpSocialRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRestRepositoryType : TypeReference<TokenRestRepository>()
