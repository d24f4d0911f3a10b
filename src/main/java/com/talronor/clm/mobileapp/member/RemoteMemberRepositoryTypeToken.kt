/*
 * Type token for RestMemberRepository, under which MemberRepositoryFactory resolves its remote
 * repository.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.github.salomonbrys.kodein.TypeReference

internal class RemoteMemberRepositoryTypeToken : TypeReference<RestMemberRepository>()
