/*
 * Kodein type token for MemberContract.MemberRepository, injected into BpSocialUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberRepositoryType : TypeReference<MemberContract.MemberRepository>()
