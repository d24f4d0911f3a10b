/*
 * Kodein type key that resolves the Architecture.TokenRepository binding used by the survey
 * repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRepositoryType : TypeReference<Architecture.TokenRepository>()
