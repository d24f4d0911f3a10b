/*
 * A second type token for RestMemberRepository, keying the same type as
 * RemoteMemberRepositoryTypeToken.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.github.salomonbrys.kodein.TypeReference

internal class RestMemberRepositoryTypeToken : TypeReference<RestMemberRepository>()
