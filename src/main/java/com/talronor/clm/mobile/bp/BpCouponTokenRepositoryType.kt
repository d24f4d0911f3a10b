/*
 * Kodein type token for the Architecture.TokenRepository passed to BpCouponRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponTokenRepositoryType : TypeReference<Architecture.TokenRepository>()
