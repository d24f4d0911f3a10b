/*
 * Type token for Architecture.TokenRepository, the third dependency MemberRepositoryFactory passes
 * to MemberRepository.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRepositoryTypeToken : TypeReference<Architecture.TokenRepository>()
