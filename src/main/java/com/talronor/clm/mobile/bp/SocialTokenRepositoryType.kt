/*
 * Kodein type token for TokenRestRepository, the same type captured by TokenRestRepositoryType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class SocialTokenRepositoryType : TypeReference<TokenRestRepository>()
