/*
 * Second Kodein type token for the same MemberContract.MemberRepository type as
 * MemberRepositoryTypeRef.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberRepositoryTypeRef2 : TypeReference<MemberContract.MemberRepository>()
