/*
 * Kodein TypeReference that captures Architecture.TokenRepository so its binding can be looked up
 * by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceRestRepositoryTokenRef : TypeReference<Architecture.TokenRepository>()
