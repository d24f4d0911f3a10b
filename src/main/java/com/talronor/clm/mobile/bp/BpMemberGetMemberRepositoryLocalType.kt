/*
 * Type token for the Architecture.LocalRepository passed first into BpMemberGetMemberRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberRepositoryLocalType :
    TypeReference<Architecture.LocalRepository>()
