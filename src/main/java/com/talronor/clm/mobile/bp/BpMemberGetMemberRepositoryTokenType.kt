/*
 * Type token for the Architecture.TokenRepository, the second BpMemberGetMemberRepository
 * constructor argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberRepositoryTokenType :
    TypeReference<Architecture.TokenRepository>()
