package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type key for MemberContract.MemberRepository.
 */
class MemberRepositoryType : TypeReference<MemberContract.MemberRepository>()
