/*
 * Keeps the TokenRestRepository generic type at runtime so Kodein can bind and resolve it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRestRepositoryTypeReference : TypeReference<TokenRestRepository>()
