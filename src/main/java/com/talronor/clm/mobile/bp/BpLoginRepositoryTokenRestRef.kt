/*
 * An empty Kodein TypeReference that captures TokenRestRepository as a container lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpLoginRepositoryTokenRestRef: TypeReference<TokenRestRepository>()
